/*
 * Draws a tappable list row with a title, an optional subtitle and an optional trailing icon.
 * ListRow is the public entry point. It turns an IconSource into a drawable id and passes
 * everything to the private ListRowContent, which puts the text on the left and the icon on the
 * right.
 */
package com.brarelix.jalrovia.design.compose.components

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
import app.theme.AppTheme
import app.theme.ThemeColors

@Composable
fun ListRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    enabled: Boolean = false,
    icon: IconSource? = null,
    onClick: () -> Unit = { },
) {
    // A null icon and NoIcon both give 0, so either one hides the image.
    ListRowContent(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        enabled = enabled,
        iconRes = (icon ?: IconSource.NoIcon).resId,
        onClick = onClick
    )
}

@Composable
private fun ListRowContent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    enabled: Boolean = false,
    iconRes: Int = 0,
    onClick: () -> Unit = {},
) {
    // Padding comes first, so it acts as an outer margin. The minimum height, the background and
    // the click area all cover only the space inside it. Clicks call onClick whatever enabled is.
    Row(
        modifier
            .padding(vertical = AppTheme.spacing.spaceSmall, horizontal = AppTheme.spacing.spaceLarge)
            .defaultMinSize(minHeight = AppTheme.spacing.componentTouchSize)
            .fillMaxWidth()
            .background(ThemeColors.backgroundListItem)
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight with fill = false lets the text column shrink to leave room for the icon,
        // without stretching when the text is short.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spaceSmall),
        ) {
            // A blank title is skipped entirely, so the column adds no empty line or spacing for
            // it.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    style = AppTheme.typography.bodyDefault,
                    color = ThemeColors.textDefault,
                    textAlign = TextAlign.Start,
                )
            }
            // A null, empty or whitespace-only subtitle is skipped in the same way.
            if (subtitle != null && subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    style = AppTheme.typography.captionDefault,
                    color = ThemeColors.textCaptioning,
                    textAlign = TextAlign.Start,
                )
            }
        }
        // Zero is the no-icon marker that comes from IconSource.NoIcon.
        if (iconRes != 0) {
            // When enabled is false, alpha is 0, so the icon is invisible but still takes up its
            // space and the text does not shift.
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.content_description_icon_right),
                modifier = Modifier
                    .padding(start = AppTheme.spacing.spaceHuge),
                alpha = if (enabled) 1f else 0f,
                colorFilter = ColorFilter.tint(ThemeColors.iconDefault),
            )
        }
    }
}
