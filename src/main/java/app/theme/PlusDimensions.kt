package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Dimensions used by the theme.
 */
internal data class PlusDimensions(
    val dimen0: Dp = 0.dp,
    val dimen1: Dp = 1.dp,
    val dimen2: Dp = 2.dp,
    val dimen4: Dp = 4.dp,
    val dimen8: Dp = 8.dp,
    val dimen10: Dp = 10.dp,
    val dimen12: Dp = 12.dp,
    val dimen16: Dp = 16.dp,
    val dimen20: Dp = 20.dp,
    val dimen24: Dp = 24.dp,
    val dimen32: Dp = 32.dp,
    val dimen40: Dp = 40.dp,
    val dimen48: Dp = 48.dp,
    val dimen56: Dp = 56.dp,
    val dimen64: Dp = 64.dp,
    val cardHeight: Dp = 30.dp,
    val cardWidth: Dp = 48.dp,
    val otpBoxWidth: Dp = 40.dp,
    val otpBoxHeight: Dp = 60.dp,
    val rowShort: Dp = 120.dp,
    val programListItemHeight: Dp = 80.dp,
    val searchBoxHeight: Dp = 36.dp,
    val programAddButtonHeight: Dp = 60.dp,
    val topBarHeight: Dp = 56.dp,
    val animation: Dp = 240.dp,
    val addButtonLineStroke: Float = 40f,
    val addButtonLineWidth: Float = 7f,
    val snackbarHeight: Dp = 72.dp,
    val actionRowHeight: Dp = 72.dp,
    val mediumDiamondSize: Dp = 170.dp,
    val mediumDiamondClipSize: Dp = 85.dp,
    val mediumDiamondIconSize: Dp = 64.dp,
    val largeDiamondSize: Dp = 350.dp,
    val standardMargin: Dp = 20.dp,
    val minimumButtonHeight: Dp = 48.dp,
    val minimumWayfindingButtonHeight: Dp = 64.dp,
    val minimumActionRowHeight: Dp = 80.dp,
    val wayfindingRouteHeight: Dp = 92.dp,
)
