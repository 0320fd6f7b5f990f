/*
 * Two public composables each pick a fill and a label color and pass them to one private
 * GenericButton, which draws a bordered, full-width Material OutlinedButton with a centered bold
 * label. Sizes, border color and typography come from JalroviaTheme and JalroviaColors, so both
 * variants share them and differ only in colors.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * Primary fill with an on-primary label; by default the label is empty and a click does nothing.
 */
@Composable
fun LabelButton(
    modifier: Modifier = Modifier,
    label: String = "",
    onClick: () -> Unit = {},
) {
    val backgroundColor = JalroviaColors.Primary
    val contentColor = JalroviaColors.OnPrimary
    GenericButton(
        modifier = modifier,
        label = label,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onClick = onClick,
    )
}

@Composable
fun SecondaryLabelButton(
    modifier: Modifier = Modifier,
    label: String = "",
    onClick: () -> Unit = {},
) {
    // A white fill with a primary-colored label, the reverse of LabelButton.
    val backgroundColor = Color.White
    val contentColor = JalroviaColors.Primary
    GenericButton(
        modifier = modifier,
        label = label,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onClick = onClick,
    )
}

@Composable
private fun GenericButton(
    modifier: Modifier = Modifier,
    label: String = "",
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit = {},
) {
    // ButtonDefaults.buttonColors replaces the outlined defaults, so the given background fills
    // the button while the explicit BorderStroke still draws a border. fillMaxWidth stretches it
    // to the parent's width, and defaultMinSize lets it grow taller than buttonHeight but never
    // shorter. Padding is spaceLarge on the sides and spaceMedium on top and bottom.
    OutlinedButton(
        border = BorderStroke(JalroviaTheme.dimens.borderSize, JalroviaColors.Border),
        onClick = { onClick() },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
        ),
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = JalroviaTheme.dimens.buttonHeight),
        contentPadding = PaddingValues(
            JalroviaTheme.dimens.spaceLarge,
            JalroviaTheme.dimens.spaceMedium,
            JalroviaTheme.dimens.spaceLarge,
            JalroviaTheme.dimens.spaceMedium
        ),
    ) {
        // The label takes the same contentColor passed to buttonColors, and centered alignment
        // keeps wrapped lines of a long label centered.
        Text(text = label,
            style = JalroviaTheme.typography.regularBold,
            color = contentColor,
            textAlign = TextAlign.Center)
    }
}
