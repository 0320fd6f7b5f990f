/*
 * Shows a placeholder screen in the shared template layout, with a fixed title, subtitle and OK
 * button, and a Lottie animation at the top that plays once. The back action and the button both
 * call the same onCtaClick callback.
 */
package com.brarelix.jalrovia.design.compose.screens

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.NewTemplateEditScreen
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun WipScreen(onCtaClick: () -> Unit) {
    // The composition loads from a raw resource and is null until loaded; both the animation state
    // and LottieAnimation accept that null.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation_show_staff_light))
    // With iterations = 1 the animation runs once and stops on its last frame.
    val lottieAnimationState = animateLottieCompositionAsState(composition, iterations = 1)

    NewTemplateEditScreen(
        onBackClick = onCtaClick,
        title = "Work in progress",
        subtitle = "Watch this space.",
        ctaLabel = "OK",
        isCtaEnabled = true,
        onCtaClick = onCtaClick,
        topContent = {
            LottieAnimation(
                composition,
                { lottieAnimationState.progress },
                Modifier
                    .size(JalroviaTheme.dimens().illustrationSize, JalroviaTheme.dimens().illustrationSize)
            )
        }
    )
}
