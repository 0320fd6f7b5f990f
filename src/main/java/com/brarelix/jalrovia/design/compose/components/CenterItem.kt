/*
 * Shows two stacked text lines as one full-width tappable row: the first in the heading style and
 * primary text color, the second in the body style and secondary color.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun CenterItem(
    line1: String,
    line2: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Padding comes before clickable, so the vertical spacing lies outside the touch and ripple
    // area; with the default no-op onClick the column is still clickable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimens.itemSpacing)
            .clickable(
                onClick = { onClick() },
            ),
    ) {
        Text(
            text = line1,
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.heading,
        )
        Text(
            text = line2,
            color = AppTheme.colors.secondaryText,
            style = AppTheme.textStyles.body,
        )
    }
}
