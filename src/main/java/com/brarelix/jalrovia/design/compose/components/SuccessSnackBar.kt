/*
 * Draws full-width, rounded snackbar bars for success and warning messages. SuccessSnackBar and
 * WarningSnackBar each pass their own background colour, text colour and icon composable into one
 * private SnackBar layout. That layout places the icon before the message in a vertically centred
 * row. Colours come from JalroviaColors, and sizes and text style from JalroviaTheme.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * Padding is applied before background, so the rounded background is painted inside the padding.
 * The spacing therefore acts as an outer margin within the fixed component height.
 */
@Composable
private fun SnackBar(
    message: String,
    backgroundColor: Color,
    textColor: Color,
    icon: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(JalroviaTheme.dimensions.defaultComponentSize)
            .padding(JalroviaTheme.dimensions.spacing)
            .background(backgroundColor, RoundedCornerShape(JalroviaTheme.dimensions.defaultCornerRadius))
    ) {
        // The Row fills the padded box, and spacedBy puts a gap of smallerIconSize between the
        // icon and the text.
        Row(
            Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                JalroviaTheme.dimensions.smallerIconSize
            )
        ) {
            // The icon slot is invoked first, which puts it at the leading edge of the row.
            icon()
            Text(
                text = message,
                style = JalroviaTheme.typography.captionSemiBold,
                color = textColor
            )
        }
    }
}

/**
 * Padding precedes background, so the success background fills only the icon's own area. The empty
 * contentDescription leaves the icon unlabelled for accessibility services.
 */
@Composable
private fun SuccessIcon() {
    Icon(
        imageVector = Icons.Outlined.CheckCircle,
        contentDescription = "",
        modifier = Modifier
            .padding(JalroviaTheme.dimensions.smallerIconSize)
            .background(JalroviaColors.successBackground),
        tint = JalroviaColors.successIconTint,
    )
}

@Composable
fun SuccessSnackBar(message: String) {
    SnackBar(message, JalroviaColors.successBackground, JalroviaColors.successText,
        {
            SuccessIcon()
        }
    )
}

/**
 * Same padding, background and tint pattern as SuccessIcon, but the warning glyph is loaded from a
 * drawable resource rather than a Material vector.
 */
@Composable
private fun WarningIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_warning),
        contentDescription = "",
        modifier = Modifier
            .padding(JalroviaTheme.dimensions.smallerIconSize)
            .background(JalroviaColors.warningBackground),
        tint = JalroviaColors.warningIconTint,
    )
}

/**
 * Same layout as SuccessSnackBar, with the warning colours and WarningIcon passed into the shared
 * SnackBar.
 */
@Composable
fun WarningSnackBar(message: String) {
    SnackBar(message, JalroviaColors.warningBackground, JalroviaColors.warningText,
        {
            WarningIcon()
        }
    )
}
