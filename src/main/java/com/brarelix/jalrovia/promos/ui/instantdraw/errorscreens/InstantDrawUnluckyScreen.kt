/*
 * Shows a full-screen, scrollable result screen with a close icon at the top end, a Lottie
 * animation loaded from a raw resource, and a centered title and subtitle below it.
 * ConstraintLayout links each element's top to the bottom of the one before, so the vertical order
 * comes from the constraints rather than from the declaration order. The screen's only callback,
 * onCancel, runs when the close icon is tapped.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brarelix.jalrovia.promos.R
import app.theme.AppTheme

@Composable
fun UnluckyScreen(
    unluckyTitle: String,
    unluckySubtitle: String,
    onCancel: () -> Unit,
) {
    // The delegated composition is null while the raw resource is still loading, and it becomes
    // non-null once parsing finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gift_lost))
    // With default arguments this plays the composition a single time from 0 to 1 and then stays
    // on the last frame.
    val progress by animateLottieCompositionAsState(composition)

    // verticalScroll lets the column grow past the screen height on small devices, and
    // RoundedCornerShape(0) keeps the background corners square.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.smoke), RoundedCornerShape(0))
            .verticalScroll(rememberScrollState())
    ) {
        val (cross, animation, title, subtitle) = createRefs()

        val spaceUnit2 = dimensionResource(R.dimen.space_unit_2)
        val spaceUnit3 = dimensionResource(R.dimen.space_unit_3)
        val spaceUnit4 = dimensionResource(R.dimen.space_unit_4)

        Image(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = stringResource(id = R.string.content_description_icon),
            modifier = Modifier
                .constrainAs(cross) {
                    // Because padding comes before clickable, the end padding is not part of the
                    // touch target, and only the icon area itself calls onCancel.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .padding(end = spaceUnit2)
                .clickable(
                    onClick = { onCancel() }
                )
        )

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .constrainAs(animation) {
                    // The size is applied before the padding, so the top margin is taken from
                    // inside the fixed animation_size box rather than added to it.
                    top.linkTo(cross.bottom)
                    linkTo(start = parent.start, end = parent.end)
                }
                .size(
                    dimensionResource(R.dimen.animation_size),
                    dimensionResource(R.dimen.animation_size)
                )
                .padding(top = dimensionResource(R.dimen.animation_margin))
        )

        Text(
            text = unluckyTitle,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
            style = AppTheme.headingStyles.headline,
            modifier = Modifier
                .constrainAs(title) {
                    // Linking to both parent edges centres the wrapped-width text horizontally
                    // below the animation.
                    top.linkTo(animation.bottom)
                    linkTo(start = parent.start, end = parent.end)
                }
                .padding(start = spaceUnit2, top = spaceUnit4, end = spaceUnit2)
        )

        Text(
            text = unluckySubtitle,
            textAlign = TextAlign.Center,
            style = AppTheme.bodyStyles.body,
            modifier = Modifier
                .constrainAs(subtitle) {
                    // The subtitle sits below the title with a spaceUnit3 gap, which is smaller
                    // than the spaceUnit4 gap above the title.
                    top.linkTo(title.bottom)
                    linkTo(start = parent.start, end = parent.end)
                }
                .padding(start = spaceUnit2, top = spaceUnit3, end = spaceUnit2)
        )
    }
}
