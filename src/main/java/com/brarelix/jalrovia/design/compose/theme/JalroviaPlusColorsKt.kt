/*
 * Builds the theme's color palettes and exposes the current one through LocalColors, a static
 * composition local whose default is the light palette. lightColors and darkColors both fill every
 * slot of JalroviaPlusColors from named parameters, so a caller can override any single color and
 * keep the rest. Defaults come from AppColors or this file's constants; the two builders differ in
 * several defaults and in the isLight flag they pass. Because the local is static, providing a new
 * palette recomposes the whole subtree below the provider rather than only the composables that
 * read it.
 */
package com.brarelix.jalrovia.design.compose.theme

import app.theme.AppColors

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Default surface color of the light palette; the dark palette uses AppColors.defaultHint() for
 * surface instead.
 */
private val defaultSurfaceColor = Color(0xFF2C2D2E)

/**
 * Used only as the default background of the dark palette.
 */
private val defaultDarkColor = Color(0xFFE8E9EB)

private val defaultBorderColor = Color(0xFF4E77B7)

val defaultAccentColor = Color(0xFFF3B718)

/**
 * The composition local that provides the current [JalroviaPlusColors].
 *
 * The default value is a palette with sensible defaults for all colors.
 */
val LocalColors = staticCompositionLocalOf { lightColors() }

/**
 * Returns a light [JalroviaPlusColors] color palette.
 */
@Suppress("LongParameterList")
fun lightColors(
    background: Color = AppColors.defaultBackground(),
    secondaryBackground: Color = AppColors.defaultSecondaryBackground(),
    primary: Color = AppColors.defaultPrimary(),
    secondary: Color = AppColors.defaultSecondary(),
    surface: Color = defaultSurfaceColor,
    tertiary: Color = AppColors.defaultTertiary(),
    accent: Color = AppColors.defaultBackground(),
    highlight: Color = AppColors.defaultBackground(),
    text: Color = AppColors.defaultText(),
    hint: Color = AppColors.defaultHint()
) =
    JalroviaPlusColors(
        background = background,
        secondaryBackground = secondaryBackground,
        primary = primary,
        secondary = secondary,
        surface = surface,
        tertiary = tertiary,
        accent = accent,
        highlight = highlight,
        text = text,
        hint = hint,
        isLight = true
    )

/**
 * Returns a dark [JalroviaPlusColors] color palette.
 */
@Suppress("LongParameterList")
fun darkColors(
    background: Color = defaultDarkColor,
    secondaryBackground: Color = AppColors.defaultSecondaryBackground(),
    primary: Color = AppColors.defaultPrimary(),
    secondary: Color = AppColors.defaultHighlight(),
    surface: Color = AppColors.defaultHint(),
    tertiary: Color = AppColors.defaultTertiary(),
    accent: Color = AppColors.defaultSecondary(),
    highlight: Color = AppColors.defaultSecondary(),
    text: Color = AppColors.defaultText(),
    hint: Color = AppColors.defaultHint()
) =
    JalroviaPlusColors(
        background = background,
        secondaryBackground = secondaryBackground,
        primary = primary,
        secondary = secondary,
        surface = surface,
        tertiary = tertiary,
        accent = accent,
        highlight = highlight,
        text = text,
        hint = hint,
        isLight = false
    )
