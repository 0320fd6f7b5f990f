/*
 * Overrides the window's screen brightness while this composable is in the composition and
 * restores the previous value when it leaves.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.brarelix.jalrovia.common.util.findActivity

@Composable
internal fun BrightnessControllerComponent(brightness: Float) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Keyed on Unit, the effect runs once, so later changes to brightness are ignored. Without an
    // activity window, it returns a result that does nothing on disposal.
    DisposableEffect(Unit) {
        val window = activity?.window ?: return@DisposableEffect NoOpDisposable()
        val layoutParams = window.attributes
        val originalBrightness = layoutParams.screenBrightness
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams

        // Restore original brightness when leaving screen
        BrightnessRestorer(layoutParams, originalBrightness, activity)
    }
}
