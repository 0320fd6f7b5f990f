package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The light palette as fixed values, for code outside a composition and as the defaults of
 * lightColors/darkColors.
 */
object AppColors : ColorScheme(
    background = Color(0xFFFFFFFF),
    secondaryBackground = Color(0xFFF4F4F5),
    primary = Color(0xFF1B1C1E),
    secondary = Color(0xFF4E77B7),
    surface = Color(0xFF2C2D2E),
    tertiary = Color(0xFF6E7073),
    accent = Color(0xFFF3B718),
    highlight = Color(0xFFF3B718),
    text = Color(0xFF1B1C1E),
    hint = Color(0xFF6E7073),
    isLight = true
) {
    val instance: ColorScheme get() = this

    /** The same palette, for callers that read it as a palette object. */
    val palette: ColorScheme get() = this

    fun defaultBackground(): Color = Color(0xFFFFFFFF)
    fun defaultSecondaryBackground(): Color = Color(0xFFF4F4F5)
    fun defaultPrimary(): Color = Color(0xFF1B1C1E)
    fun defaultSecondary(): Color = Color(0xFF4E77B7)
    fun defaultTertiary(): Color = Color(0xFF6E7073)
    fun defaultHighlight(): Color = Color(0xFFF3B718)
    fun defaultText(): Color = Color(0xFF1B1C1E)
    fun defaultHint(): Color = Color(0xFF6E7073)
}

/** The fixed palette under the name part of the screens use. */
typealias ThemeColors = AppColors
