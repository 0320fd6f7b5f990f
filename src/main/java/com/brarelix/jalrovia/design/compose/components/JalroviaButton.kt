/*
 * Renders a themed Material button with an optional leading icon and a string-resource label. It
 * switches between a filled primary style and a transparent style with primary-coloured content.
 * The caller's modifier gets a theme minimum height, and both styles share a 1 dp border.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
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
import app.theme.AppColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun JalroviaButton(
    onClick: () -> Unit,
    @DrawableRes iconId: Int? = null,
    @StringRes labelStringRes: Int,
    isTransparentButton: Boolean = false,
    modifier: Modifier,
) {

    // Despite its name, this value is only used as the resting elevation below. The Button gets no
    // contentPadding, so it keeps Material's default padding.
    val contentPadding = 0.dp

    // Only the resting elevation is set to zero; pressed, focused and hovered elevations keep the
    // ButtonDefaults values.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = contentPadding)

    // Disabled colours repeat the enabled ones, so a disabled button looks the same as an enabled
    // one in either style.
    val colors = if (isTransparentButton) ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = JalroviaTheme.colors.primary,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = JalroviaTheme.colors.primary
    ) else ButtonDefaults.buttonColors(
        backgroundColor = JalroviaTheme.colors.primary,
        contentColor = Color.White,
        disabledBackgroundColor = JalroviaTheme.colors.primary,
        disabledContentColor = Color.White
    )

    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = JalroviaTheme.dimensions.doubleDefaultComponentSize),
        elevation = elevation,
        border = BorderStroke(1.dp, AppColors.border),
        colors = colors
    ) {
        // The icon is drawn only for a non-null id, sized to smallerIconSize, with the same fixed
        // contentDescription for every icon.
        iconId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(
                        JalroviaTheme.dimensions.smallerIconSize
                    )
            )
        }

        // The spacer is emitted even when iconId is null, so a text-only label is still offset by
        // IconSpacing.
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

        Text(
            stringResource(labelStringRes),
            textAlign = TextAlign.Center,
            style = JalroviaTheme.typography.buttonMediumRegular,
        )
    }
}
