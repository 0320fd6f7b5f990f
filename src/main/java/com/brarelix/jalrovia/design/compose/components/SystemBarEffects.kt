/*
 * Recolors the system bars while a screen is composed. Each effect looks up the hosting
 * AppCompatActivity, applies light edge-to-edge styles once, and returns a disposable that resets
 * the bars to ThemeColors.background when the screen leaves composition.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.theme.ThemeColors
import androidx.appcompat.app.AppCompatActivity
import app.util.IntentExtras

@Composable
fun SystemBarEffect() {
    // A failed cast gives null, and then no style is applied.
    val activity = IntentExtras.findActivity(LocalContext.current) as? AppCompatActivity
    // Keyed on Unit, the effect runs once each time it enters composition, and later
    // recompositions do not reapply the styles.
    DisposableEffect(Unit) {
        val lightStyle = SystemBarStyle.light(
            scrim = ThemeColors.backgroundCaptioning.toArgb(),
            darkScrim = ThemeColors.backgroundCaptioning.toArgb()
        )
        activity?.enableEdgeToEdge(statusBarStyle = lightStyle)
        // Only the status bar is reset on dispose.
        StatusBarDisposable(activity)
    }
}

@Composable
fun ColoredSystemBarEffect(
    statusBarColor: Color = ThemeColors.background,
    navigationBarColor: Color = ThemeColors.navigationBarBackground
) {
    val activity = IntentExtras.findActivity(LocalContext.current) as? AppCompatActivity
    // Colors passed in later recompositions are ignored, because the effect is keyed on Unit.
    DisposableEffect(Unit) {
        val statusBarStyle = SystemBarStyle.light(
            scrim = statusBarColor.toArgb(),
            darkScrim = statusBarColor.toArgb()
        )
        val navStyle = SystemBarStyle.light(
            scrim = navigationBarColor.toArgb(),
            darkScrim = navigationBarColor.toArgb()
        )
        activity?.enableEdgeToEdge(statusBarStyle = statusBarStyle, navigationBarStyle = navStyle)

        // when leaving screen, go back to the default mask
        ColoredStatusBarDisposable(activity)
    }
}
