/*
 * Gives composables the theme values in effect where they are called. Each base getter reads one
 * composition local (colours, typography, dimensions, shapes or legacy typography), so the result
 * follows the nearest enclosing provider. Every alias property and function below forwards to one
 * of these getters, so all of them return the same object at a given point in the composition, and
 * a new provider changes them all together. The getters are composable and read-only, so only
 * composable code can call them, and they add no group of their own to the composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import com.brarelix.jalrovia.design.compose.theme.LocalColors
import com.brarelix.jalrovia.design.compose.theme.LocalLegacyTypography
import com.brarelix.jalrovia.design.compose.theme.LocalShapes

/**
 * The current theme values inside a [Theme]: colours, text styles, dimensions and shapes (the
 * defaults outside one). Screens read the same values under several group names: the text style
 * groups all give [typography], the spacing and size groups all give [dimensions].
 */
object AppTheme {

    /**
     * Reads the local on each call instead of caching it, so a screen under a nested provider sees
     * the nested palette.
     */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: JalroviaTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val dimensions: PlusDimensions
        @Composable @ReadOnlyComposable get() = LocalDimensions.current

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    /** The legacy text styles. */
    val extras: LegacyTypography
        @Composable @ReadOnlyComposable get() = LocalLegacyTypography.current

    /** This theme itself, for callers that read the theme through an instance. */
    val instance: AppTheme get() = this

    /**
     * Java callers see this getter as localDimensionsValue instead of getLocalDimensions, while
     * Kotlin callers still write localDimensions.
     */
    @get:JvmName("localDimensionsValue")
    val localDimensions: PlusDimensions
        @Composable @ReadOnlyComposable get() = dimensions

    // Text style groups.
    val textStyles: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    /**
     * Each group property returns typography itself, not a subset, so a style read through
     * bodyStyles is the same one read through headings.
     */
    val bodyStyles: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val headingStyles: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val headingTypography: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val secondaryTypography: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val extendedTypography: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val labels: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val bodyText: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val bodyTypography: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val captionTypography: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val headings: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val listTypography: JalroviaTypography @Composable @ReadOnlyComposable get() = typography
    val fonts: JalroviaTypography @Composable @ReadOnlyComposable get() = typography

    // Spacing and size groups.
    val dimens: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    /**
     * Like dimens above, each of these returns dimensions unchanged, so a value read through
     * spacing equals the one read through sizes or layout.
     */
    val spacing: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val spacings: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val sizes: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val spacer: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val space: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val layout: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val cornerRadii: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions
    val baseGrid: PlusDimensions @Composable @ReadOnlyComposable get() = dimensions

    /**
     * These are function forms of the properties above. On the JVM the property getters are named
     * getColors, getTypography and so on, so a property and a function with the same name can both
     * exist.
     */
    @Composable @ReadOnlyComposable fun colors(): ColorScheme = colors
    @Composable @ReadOnlyComposable fun typography(): JalroviaTypography = typography
    @Composable @ReadOnlyComposable fun extendedTypography(): JalroviaTypography = typography
    @Composable @ReadOnlyComposable fun dimensions(): PlusDimensions = dimensions
    @Composable @ReadOnlyComposable fun dimens(): PlusDimensions = dimensions
    @Composable @ReadOnlyComposable fun tokens(): PlusDimensions = dimensions
    @Composable @ReadOnlyComposable fun shapes(): Shapes = shapes
}
