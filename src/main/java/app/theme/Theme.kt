/*
 * Wraps content in a theme that supplies colors, typography, dimensions, shapes and legacy
 * typography through composition locals. Colors come from the caller, and the other four values
 * come from AppTheme.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.brarelix.jalrovia.design.compose.theme.LocalColors
import com.brarelix.jalrovia.design.compose.theme.LocalLegacyTypography
import com.brarelix.jalrovia.design.compose.theme.LocalShapes
import com.brarelix.jalrovia.design.compose.theme.lightColors

/**
 * A static local: reading it outside any provider yields a fresh default instance, and changing a
 * provided value recomposes all provided content.
 */
val LocalTypography = staticCompositionLocalOf { JalroviaTypography() }

val LocalDimensions = staticCompositionLocalOf { PlusDimensions() }

@Composable
fun Theme(
    colors: ColorScheme = lightColors(),
    content: @Composable () -> Unit
) {
    // Persistent ColorScheme created once with .copy() and updated with .assignFrom()
    // so that color value changes from the given colors are picked up.
    val stableColors = remember { colors.copy() }
    // Runs on every recomposition, outside remember. Later colors arguments are therefore copied
    // into the same remembered object, whose identity never changes.
    stableColors.assignFrom(colors)

    // Every local here is provided together around the content, so anything inside reads the same
    // set.
    CompositionLocalProvider(
        LocalColors provides stableColors,
        LocalTypography provides AppTheme.typography,
        LocalDimensions provides AppTheme.dimensions,
        LocalShapes provides AppTheme.shapes,
        LocalLegacyTypography provides AppTheme.extras
    ) {
        // Content sees these provided values only within this call.
        content()
    }
}
