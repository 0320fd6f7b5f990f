/*
 * Restores both system bars when a Compose disposable effect ends: dispose re-applies edge-to-edge
 * with light styles whose scrim is ThemeColors.background in both light and dark mode, replacing
 * any bar colors a screen applied. With a null activity, dispose does nothing.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeColors

class ColoredStatusBarDisposable(private val activity: AppCompatActivity?) : DisposableEffectResult {
    override fun dispose() {
        activity?.enableEdgeToEdge(
            // Set the color of the status bar to match the defined background
            statusBarStyle = SystemBarStyle.light(
                scrim = ThemeColors.background.toArgb(),
                darkScrim = ThemeColors.background.toArgb()
            ),
            navigationBarStyle = SystemBarStyle.light(
                scrim = ThemeColors.background.toArgb(),
                darkScrim = ThemeColors.background.toArgb()
            )
        )
    }
}
