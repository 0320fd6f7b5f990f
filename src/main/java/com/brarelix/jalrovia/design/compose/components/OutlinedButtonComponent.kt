/*
 * Draws a Material outlined button whose border, background and content colors come from the
 * configuration's quickLinkButtonStyle, with theme sizes for border width, minimum height and
 * padding. The content is a weighted row holding an icon and text, followed by a chevron, all
 * tinted with the style's content color.
 */
package com.brarelix.jalrovia.design.compose.components

import app.theme.AppTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

/**
 * A null onClick is replaced by a remembered empty lambda, so the button still shows as enabled
 * but a tap does nothing.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    configuration: QuickLinkItemConfiguration,
) {
    // Normal outlined button
    val border = BorderStroke(
        width = AppTheme.dimens.borderWidth,
        color = configuration.quickLinkButtonStyle.borderColor
    )
    // The caller's modifier gets the theme button height as a minimum, so a width set by ButtonRow
    // keeps that height as a floor.
    androidx.compose.material.OutlinedButton(
        onClick = configuration.onClick ?: remember { {} },
        modifier = modifier.defaultMinSize(minHeight = AppTheme.dimens.buttonHeight),
        border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = configuration.quickLinkButtonStyle.backgroundColor,
            contentColor = configuration.quickLinkButtonStyle.contentColor
        ),
        contentPadding = PaddingValues(
            horizontal = AppTheme.dimens.buttonPaddingHorizontal,
            vertical = AppTheme.dimens.buttonPaddingVertical
        )
    ) {
        // The aligned modifier is not applied to any layout
        modifier.align(Alignment.CenterVertically)
        // A weight of 1f with fill makes this row take all the width the chevron leaves, which
        // pushes the chevron to the trailing edge. Inside it, the icon and text sit apart by the
        // horizontal button padding.
        Row(
            Modifier
                .weight(1f, fill = true),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.buttonPaddingHorizontal),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Add padding between the icon and text in button

            // Icon
            Icon(
                painter = painterResource(id = configuration.imageId),
                contentDescription = configuration.imageDescription,
                modifier = Modifier.background(configuration.quickLinkButtonStyle.backgroundColor),
                tint = configuration.quickLinkButtonStyle.contentColor
            )

            // Text
            Text(
                text = configuration.text,
                style = AppTheme.typography.button,
                color = configuration.quickLinkButtonStyle.contentColor,
                textAlign = TextAlign.Center
            )
        }
        // Placed after the weighted row and given the same content color as the icon and text.
        Chevron(tintColor = configuration.quickLinkButtonStyle.contentColor)
    }
}
