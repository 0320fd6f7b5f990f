/*
 * Lets design code reach the app theme through local aliases and one composable entry point.
 */
package com.brarelix.jalrovia.design.compose.theme

import androidx.compose.runtime.Composable

// The design module's names for the app theme's classes (app.theme).

typealias JalroviaPlusColors = app.theme.ColorScheme

typealias JalroviaPlusShapes = app.theme.Shapes

typealias JalroviaPlusLegacyTypography = app.theme.LegacyTypography

typealias JalroviaTheme = app.theme.AppTheme

typealias JalroviaColors = app.theme.AppColors

/**
 * Callers that pass only content get lightColors(); both arguments go to app.theme.Theme
 * unchanged.
 */
@Composable
fun JalroviaPlusTheme(
    colors: JalroviaPlusColors = lightColors(),
    content: @Composable () -> Unit
) = app.theme.Theme(colors, content)
