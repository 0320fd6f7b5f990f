/*
 * Shows a scanned barcode enlarged on a full-screen rounded surface and registers the navigation
 * destination that displays it. The destination block finds the last EnlargedBarcodeDestination
 * stacked for its route, reads the brightness from a feature value once, and publishes a top bar
 * whose close action navigates up in the loyalty programs controller. It then hands the barcode
 * value, format and brightness to EnlargedBarcodeContent. The top bar is shared state owned by the
 * caller, and this screen overwrites it when it first composes.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.design.compose.components.IconSource2
import com.brarelix.jalrovia.design.compose.components.TopBarState
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.loyaltycardsui.compose.component.BarcodeDisplay
import com.brarelix.jalrovia.loyaltycardsui.compose.component.ScreenBrightness
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.NavRoutes
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getLocalNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getNavController
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inExitAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopEnterAnimation
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.inPopExitAnimation
import app.theme.AppColors
import app.theme.AppTheme
import app.featureconfig.FeatureManager

/**
 * Takes the barcode as a value and format pair and passes the brightness unchanged to
 * ScreenBrightness, with no range check here.
 */
@Composable
fun EnlargedBarcodeContent(
    scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>,
    brightness: Float,
) {
    ScreenBrightness(screenBrightness = brightness)
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The outer padding insets the surface from the screen edges, and the barcode inside is
        // inset by contentPadding, the same value used as the corner radius.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.dimens.padding)
                .align(Alignment.Center),
            color = AppColors.surface,
            shape = RoundedCornerShape(AppTheme.dimens.contentPadding),
        ) {
            // The pair's first item is the encoded text and its second is the symbology used to
            // draw it.
            BarcodeDisplay(
                barcodeValue = scannedBarcodeData.first,
                barcodeFormat = scannedBarcodeData.second,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AppTheme.dimens.contentPadding),
            )
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.barcodeViewDestination(
    topBarState: MutableState<TopBarState?>,
    featureManager: FeatureManager,
) {
    // The route comes from the destination class alone, so it carries no arguments; the barcode
    // data is read from the stack map instead of the back stack entry.
    val route = NavRoutes.route(LoyaltyProgramDestinations.EnlargedBarcodeDestination::class)
    composable(
        route = route,
        arguments = emptyList(),
        deepLinks = emptyList(),
        enterTransition = { AnimationType.SLIDE_VERTICAL.inEnterAnimation() },
        exitTransition = { AnimationType.SLIDE_VERTICAL.inExitAnimation() },
        popEnterTransition = { AnimationType.SLIDE_VERTICAL.inPopEnterAnimation() },
        popExitTransition = { AnimationType.SLIDE_VERTICAL.inPopExitAnimation() },
    ) { backStackEntry ->
        // The current destination is the last one stacked for this route in the most recent nav controller.
        val destination = getLocalNavController().current.values.last().stackMap[route]?.lastOrNull()
        // When nothing is stacked for this route, the block composes nothing and the screen stays
        // empty.
        if (destination != null) {
            // This is an unchecked cast, so any other destination type stored under this route
            // would throw here.
            destination as LoyaltyProgramDestinations.EnlargedBarcodeDestination
            // Get the controller that contains the parent LoyaltyProgramDestinations.
            val loyaltyProgramsNavController = getNavController<LoyaltyProgramDestinations>()
            // The value is remembered, so the feature is read once while this entry stays
            // composed. For example, a feature value of 0.8 gives 0.8f, and a missing value gives
            // 0.3f.
            val defaultBrightness = remember {
                featureManager.getValue(Double::class.java, Feature.MemberCardBrightness).value?.toFloat() ?: 0.3f
            }

            // Keyed on Unit, this runs once per entry into composition and sets an empty title
            // with a close icon. The close action uses the loyalty programs controller, not the
            // local one.
            LaunchedEffect(Unit) {
                topBarState.value = TopBarState(
                    title = "",
                    trailingActionItem = IconSource2.VectorSource(Icons.Default.Close),
                    onTrailingActionClicked = { loyaltyProgramsNavController.navigateUp() },
                )
            }

            // Only the stored pair and the remembered brightness reach the content, and the back
            // stack entry is not read.
            EnlargedBarcodeContent(destination.scannedBarcodeData, defaultBrightness)
        }
    }
}
