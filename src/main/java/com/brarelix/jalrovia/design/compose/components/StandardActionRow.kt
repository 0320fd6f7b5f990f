/*
 * Draws a full-width, clickable list row with a title, an optional subtitle and a trailing icon
 * whose visibility follows the selection state. The public overload turns an optional indicator
 * into a drawable resource, using the indicator's default when none is given. It then hands
 * everything to the private overload. That overload lays out a weighted text column and the icon
 * inside a themed, padded Row.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun StandardActionRow(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String? = null,
    isSelected: Boolean = false,
    indicator: StandardActionRowIndicator? = null,
    onClick: () -> Unit = {}
) {
    // Passing iconRight by name makes this call go to the private overload, because only that
    // overload declares the parameter. A null indicator falls back to
    // StandardActionRowIndicator.default.
    StandardActionRow(
        modifier = modifier,
        title = title,
        subTitle = subTitle,
        isSelected = isSelected,
        iconRight = indicator?.iconRes ?: StandardActionRowIndicator.default.iconRes,
        onClick = onClick
    )
}

@Composable
private fun StandardActionRow(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String? = null,
    isSelected: Boolean = false,
    @DrawableRes iconRight: Int = 0,
    onClick: () -> Unit = {}
) {
    val itemVerticalPadding = JalroviaTheme.spacing.verticalSpacing
    val itemHorizontalPadding = JalroviaTheme.spacing.horizontalPadding
    // Padding comes before background and clickable in the chain, so the outer padding lies
    // outside both the row colour and the touch target. The minimum height applies to the area
    // inside that padding.
    Row(
        modifier = modifier
            .padding(
                horizontal = itemHorizontalPadding,
                vertical = itemVerticalPadding
            )
            .defaultMinSize(minHeight = JalroviaTheme.spacing.minRowHeight)
            .fillMaxWidth()
            .background(JalroviaColors.rowBackground)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight and fill = false, the text column shrinks and wraps when space is short, so
        // a long title cannot push the icon out of the row. Short text keeps only its natural
        // width, and SpaceBetween pushes the icon to the end.
        Column(
            modifier = Modifier
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(itemVerticalPadding)
        ) {
            // A blank title draws nothing. If the subtitle is also null or blank, the column is
            // empty and the row shows only its minimum height and the icon.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    style = JalroviaTheme.typography().titleStyle,
                    color = JalroviaColors.titleText,
                    textAlign = TextAlign.Start
                )
            }

            if (!subTitle.isNullOrBlank()) {
                Text(
                    text = subTitle,
                    style = JalroviaTheme.typography().subtitleStyle,
                    color = JalroviaColors.subtitleText,
                    textAlign = TextAlign.Start
                )
            }
        }

        // An icon resource of 0 means the row has no trailing icon
        if (iconRight != 0) {
            // Unselected rows keep the icon at alpha 0 instead of removing it. The icon therefore
            // still takes up its width and padding, and the text does not shift when the selection
            // changes.
            Image(
                modifier = Modifier.padding(start = JalroviaTheme.spacing.iconPadding),
                painter = painterResource(id = iconRight),
                contentDescription = stringResource(id = R.string.content_description_icon_right),
                alpha = if (isSelected) 1f else 0f,
                colorFilter = ColorFilter.tint(color = JalroviaColors.iconTint)
            )
        }
    }
}
