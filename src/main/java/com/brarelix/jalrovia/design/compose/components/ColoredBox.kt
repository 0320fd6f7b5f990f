/*
 * Draws an empty, full-width bar whose height comes from the theme dimensions. It is filled with
 * the given colour, or with the theme background by default.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

@Composable
fun ColoredBox(modifier: Modifier = Modifier, color: Color = AppTheme.colors.background) {
    // The caller's modifier is applied before the height, width and background, so a caller can
    // add padding or other outer modifiers around the bar.
    Box(
        modifier =
            modifier
                .height(AppTheme.dimens.boxHeight)
                .fillMaxWidth()
                .background(color),
        contentAlignment = Alignment.Center,
    ) {}
}
