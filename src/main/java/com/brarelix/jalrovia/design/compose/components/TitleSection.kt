/*
 * Shows a list row with a tick icon over the section background, optionally followed by a divider
 * inset by dividerPadding. The caller's modifier goes to the row, while the column itself always
 * fills the width and wraps its content height.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.ThemeColors

@Composable
fun TitleSection(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    selected: Boolean,
    onClick: () -> Unit = {},
    showDivider: Boolean = true,
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ThemeColors.sectionBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selection state, the click handler and the tick icon are passed through, and the
        // column adds no click handling of its own.
        ListRow(modifier, title, subTitle, selected, IconSource.TickIcon, onClick)
        // Add a divider if required.
        if (showDivider) {
            // Placed after the row, so the column's top arrangement draws it directly beneath the
            // row.
            ColoredBox(
                modifier = Modifier.padding(horizontal = AppTheme.dimens.dividerPadding),
                color = ThemeColors.divider
            )
        }
    }
}
