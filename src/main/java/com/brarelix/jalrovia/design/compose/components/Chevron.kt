/*
 * Draws the chevron drawable as an image set apart from whatever precedes it, recolored through a
 * tint filter and given a localized accessibility label.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.design.R
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Right-pointing chevron icon, tinted with [tintColor].
 */
@Composable
fun Chevron(
    modifier: Modifier = Modifier,
    tintColor: Color = AppColors.iconTint,
) {
    // Only the start edge is padded, using the shared item spacing; the tint filter replaces the
    // drawable's own colors with tintColor, which defaults to AppColors.iconTint.
    Image(
        modifier = modifier.padding(
            start = AppTheme.dimens.itemSpacing,
        ),
        painter = painterResource(R.drawable.ic_chevron),
        contentDescription = stringResource(R.string.content_description_icon_right),
        colorFilter = ColorFilter.tint(tintColor),
    )
}
