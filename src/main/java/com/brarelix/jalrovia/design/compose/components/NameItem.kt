/*
 * Renders one tappable list entry with three parts in a single full-width column: a
 * secondary-colored caption, then a row holding bold primary text and an optional chevron icon,
 * then a separator. A single onClick covers the caption, the text, the icon and the separator
 * alike.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
@Suppress("LongParameterList")
fun NameItem(text: String, caption: String, chevronId: Int?, onClick: () -> Unit) {
    // Padding comes before clickable, so the top lg gap lies outside the touch area and its
    // ripple; swapping the two would make that gap tappable too.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = JalroviaTheme.spacing.lg)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = caption,
            color = JalroviaTheme.colors.textSecondary,
            style = JalroviaTheme.captionTypography.regular,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The text gets 90% of the row width and SpaceBetween pushes the icon to the far end,
            // leaving the last 10% for the chevron.
            Row(
                modifier = Modifier.fillMaxWidth(0.9F)
                    .padding(vertical = JalroviaTheme.spacing.sm)
            ) {
                Text(
                    text = text,
                    color = JalroviaTheme.colors.textPrimary,
                    style = JalroviaTheme.bodyTypography.bold
                )
            }
            // A null chevronId draws no icon, yet the text still keeps only 90% of the width.
            chevronId?.let {
                Icon(
                    painter = painterResource(id = chevronId),
                    contentDescription = stringResource(id = R.string.content_description_chevron),
                    tint = JalroviaTheme.colors.primaryGrey,
                )
            }
        }
        ItemSeparator()
    }
}
