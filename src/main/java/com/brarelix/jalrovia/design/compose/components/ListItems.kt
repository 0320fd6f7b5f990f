/*
 * Draws a full-width, clickable list row made of a caption, a title line and an optional trailing
 * icon, followed by a `ColoredBox`. All colours, text styles and spacing come from `AppTheme`, so
 * the layout changes with the theme. The caller owns the click behaviour, and a null icon simply
 * leaves the title row without an icon.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.DrawableRes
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
import app.theme.AppTheme
import com.brarelix.jalrovia.design.R

/**
 * Because `clickable` comes after the top padding in the modifier chain, the padded gap above the
 * caption is not part of the touch area.
 */
@Composable
fun clickableListItem(text: String, caption: String, @DrawableRes icon: Int?, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.dimensions.listItemTop)
            .clickable { onClick() },
    ) {
        Text(
            text = caption,
            style = AppTheme.textStyles.listCaption,
            color = AppTheme.colors.listCaption,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The title takes 90% of the row's width, which leaves the remaining tenth for the
            // icon. Because the outer row uses `SpaceBetween`, the icon is pushed to the far end.
            Row(
                Modifier
                    .fillMaxWidth(0.9f)
                    .padding(vertical = AppTheme.dimensions.padding)
            ) {
                Text(
                    text = text,
                    style = AppTheme.typography.bodyText,
                    color = AppTheme.colors.listTitle,
                )
            }
            // When `icon` is null, nothing is drawn and the title row has no trailing element.
            // When it is set, the drawable is tinted and labelled with the chevron description,
            // whatever the image actually is.
            icon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = stringResource(R.string.content_description_chevron),
                    tint = AppTheme.colors.listChevron
                )
            }
        }
        // This is drawn last in the column, so it sits beneath the caption and the title row.
        ColoredBox()
    }
}
