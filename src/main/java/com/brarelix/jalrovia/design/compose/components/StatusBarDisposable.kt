/*
 * Restores only the status bar when a Compose disposable effect ends, applying a light style with
 * ThemeColors.background in both modes. No navigationBarStyle is passed, so enableEdgeToEdge uses
 * its default for that bar.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeColors

class StatusBarDisposable(private val activity: AppCompatActivity?) : DisposableEffectResult {
    override fun dispose() {
        activity?.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = ThemeColors.background.toArgb(),
                darkScrim = ThemeColors.background.toArgb()
            )
        )
    }
}
