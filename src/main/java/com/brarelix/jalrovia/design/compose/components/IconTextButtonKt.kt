/*
 * Renders a flat, outlined Material button with an optional leading icon and a centered label,
 * both given as resource IDs. Border and resting elevation are fixed. The enabled flag only picks
 * one of two color sets, and Button is called with its default enabled state.
 */
package com.brarelix.jalrovia.design.compose.components

import app.theme.AppColors
import app.theme.AppTheme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun IconTextButton(
    onClick: () -> Unit,
    iconRes: Int? = null,
    textRes: Int,
    enabled: Boolean = false,
    modifier: Modifier,
) {
    // The 1dp light-brown border is used with both color sets, so the transparent variant still
    // shows an outline.
    val companionBorder = BorderStroke(
        width = 1.dp,
        color = AppColors.lightBrown(),
    )

    // Only the resting elevation is zeroed; pressed and other states keep the ButtonDefaults
    // values.
    val companionElevation = ButtonDefaults.elevation(defaultElevation = 0.dp)

    // The flag swaps background and content colors
    val companionButtonColors = if (enabled) {
        // With enabled true, the background is transparent and content uses the interactive color,
        // giving an outlined look.
        ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = AppTheme.colors.interactive,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = AppTheme.colors.interactive,
        )
    } else {
        // With enabled false, which is the default, the background is solid interactive with white
        // content; in both sets the disabled entries mirror the normal ones.
        ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.interactive,
            contentColor = Color.White,
            disabledBackgroundColor = AppTheme.colors.interactive,
            disabledContentColor = Color.White,
        )
    }

    // The theme button height is appended to the caller's modifier.
    Button(
        onClick = onClick,
        modifier = modifier.height(AppTheme.dimens.buttonSize),
        elevation = companionElevation,
        border = companionBorder,
        colors = companionButtonColors,
    ) {
        // When iconRes is null, no image is drawn.
        iconRes?.let {
            Image(
                painterResource(iconRes),
                contentDescription = "Icon",
                modifier = Modifier.size(AppTheme.dimens.iconSize)
            )
        }
        // The spacer is added even without an icon, so the label is then offset by
        // ButtonDefaults.IconSpacing.
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        Text(
            text = stringResource(textRes),
            style = AppTheme.textStyles.label,
            textAlign = TextAlign.Center,
        )
    }
}
