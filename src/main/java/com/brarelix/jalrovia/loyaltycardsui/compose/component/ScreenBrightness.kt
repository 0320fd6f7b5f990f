/*
 * Sets the hosting activity's window brightness while this composable is in composition and puts
 * the earlier value back when it leaves.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalContext
import app.util.IntentExtras

@Composable
fun ScreenBrightness(screenBrightness: Float) {
    val activity: AppCompatActivity? = IntentExtras.findActivity(LocalContext.current) as? AppCompatActivity
    // Keyed on Unit, the effect runs once on entering composition, so a later change to
    // screenBrightness is not applied until it enters again.
    DisposableEffect(Unit) {
        activity?.window?.attributes?.let { params ->
            val originalBrightness = params.screenBrightness
            // Apply the requested brightness to the window
            params.screenBrightness = screenBrightness
            activity.window?.attributes = params
            // Reset brightness to original value when owner is removed from composition
            object : DisposableEffectResult {
                override fun dispose() {
                    params.screenBrightness = originalBrightness
                    activity.window?.attributes = params
                }
            }
        } ?: object : DisposableEffectResult {
            // With no AppCompatActivity found, nothing was changed, so disposal has nothing to
            // restore.
            override fun dispose() = Unit
        }
    }
}
