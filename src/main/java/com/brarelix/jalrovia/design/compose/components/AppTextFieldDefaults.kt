package com.brarelix.jalrovia.design.compose.components

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/**
 * The app's text-field colours (TextFieldColorsDefaults is its compiled form): primary text on the
 * background, an accent cursor, no indicator line, secondary-text labels and placeholder.
 */
object AppTextFieldDefaults {
    @Composable
    fun colors(): TextFieldColors {
        val colors = AppTheme.colors
        return TextFieldDefaults.textFieldColors(
            textColor = colors.textPrimary,
            backgroundColor = colors.background,
            cursorColor = colors.accent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            trailingIconColor = colors.textPrimary,
            focusedLabelColor = colors.textSecondary,
            unfocusedLabelColor = colors.textSecondary,
            placeholderColor = colors.textSecondary,
            disabledPlaceholderColor = colors.textSecondary,
        )
    }
}
