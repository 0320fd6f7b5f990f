/*
 * Shows caller-supplied content with an overlay-coloured box above it. Box stacks children in
 * order, so the ColoredBox comes after content and lies on top, centred and inset horizontally by
 * the theme spacing.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.components.ColoredBox

@Composable
fun BottomOverlay(content: @Composable () -> Unit) {
    Box {
        content()
        ColoredBox(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = AppTheme.dimens.spacing),
            color = AppColors.overlay
        )
    }
}
