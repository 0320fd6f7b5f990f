/*
 * Disposal result that writes the saved brightness back into the captured layout params and
 * reapplies them to the activity window, if one is still present.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult

internal class BrightnessRestorer(
    val attributes: WindowManager.LayoutParams,
    val originalBrightness: Float,
    val activity: AppCompatActivity?,
) : DisposableEffectResult {
    override fun dispose() {
        attributes.screenBrightness = originalBrightness
        activity?.window?.attributes = attributes
    }
}
