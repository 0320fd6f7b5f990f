package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Outside a Theme, reads get a fresh default. Changing a provided static value recomposes the
 * whole subtree, not just its readers.
 */
val localDimensions = staticCompositionLocalOf<AppTypography> { defaultDimensions() }

private fun defaultDimensions(): AppTypography = AppTypography()

@Composable
fun Theme(
    colors: ColorScheme = ThemeColors2.colorScheme(),
    content: @Composable () -> Unit
) {
    // Persistent ColorScheme created once with .copy() and updated with .assignFrom()
    // so that color value changes from the given colors are picked up.
    val stableColors = remember { colors.copy(isLight = false) }
    // remember has no key, so this line is the only path for later colors to reach the remembered
    // instance.
    stableColors.assignFrom(colors)

    CompositionLocalProvider(
        ThemeColors2.localColors() provides stableColors,
        localDimensions provides AppTheme.typography,
        LocalDimensions.compositionLocal() provides AppTheme.dimensions,
        AnalyticsMetadataAdapter.compositionLocal() provides AppTheme.shapes,
        AddDetailsViewModel2.compositionLocal() provides AppTheme.extras
    ) {
        content()
    }
}
