/*
 * Renders a full-width, clickable column that stacks a primary line above a secondary line, both
 * centred horizontally and styled from AppTheme.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun TwoLineText(line1: String, line2: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val theme = AppTheme
    // Clickable comes after padding, so the vertical padding sits outside the touch area and
    // ripple. Moving it before padding would enlarge the target.
    return Column(
        modifier = modifier.fillMaxWidth().padding(vertical = theme.spacing.medium).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two lines differ only in colour and text style: primary colour with subtitle style,
        // then secondary colour with small body style.
        Text(
            text = line1,
            color = theme.colors.textPrimary,
            style = theme.headings.subtitle1
        )
        Text(
            text = line2,
            color = theme.colors.textSecondary,
            style = theme.typography.smallBody
        )
    }
}
