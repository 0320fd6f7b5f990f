/*
 * Draws outlined, full-width text buttons in two color schemes. Button uses a primary fill with
 * onPrimary text, and SecondaryButton uses primary text on white. Both pass their colors to the
 * private OutlinedTextButton, which applies the shared border, minimum height, padding and button
 * text style, so a change there alters both.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import app.theme.AppTheme
import app.theme.ThemeColors

@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {},
) {
    // Primary scheme: the caller's modifier, text and onClick pass through unchanged, and only the
    // two colors are fixed here.
    OutlinedTextButton(
        modifier = modifier,
        text = text,
        textColor = ThemeColors.onPrimary,
        backgroundColor = ThemeColors.primary,
        onClick = onClick,
    )
}

/**
 * textColor is applied twice: as the button's contentColor and directly on Text. This means the
 * label uses textColor even if the content color would be resolved differently.
 */
@Composable
private fun OutlinedTextButton(
    modifier: Modifier = Modifier,
    text: String = "",
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit = {},
) {
    // fillMaxWidth and defaultMinSize are chained after the caller's modifier, so every button
    // from this helper gets both.
    OutlinedButton(
        onClick = { onClick() },
        border = BorderStroke(AppTheme.spacing.borderWidth, ThemeColors.border),
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = AppTheme.spacing.buttonMinHeight),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor,
        ),
        contentPadding = PaddingValues(
            start = AppTheme.spacing.medium,
            top = AppTheme.spacing.small,
            end = AppTheme.spacing.medium,
            bottom = AppTheme.spacing.small,
        ),
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.textStyles.button,
        )
    }
}

/**
 * Text uses ThemeColors.primary over a white background, with the shared
 * border.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {},
) {
    OutlinedTextButton(
        modifier = modifier,
        text = text,
        textColor = ThemeColors.primary,
        backgroundColor = Color.White,
        onClick = onClick,
    )
}
