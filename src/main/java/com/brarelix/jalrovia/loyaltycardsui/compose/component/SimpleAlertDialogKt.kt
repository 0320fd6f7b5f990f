/*
 * Renders a themed Material alert dialog from an AlertDialogState and composes nothing while that
 * state's content is null. The button colors and elevation are built once and shared by both
 * buttons. The buttons sit right-aligned in a row: an optional secondary button comes first, then
 * the primary one. Title, message, labels and click handlers all come from the current content.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogState

@Composable
fun SimpleAlertDialog(alertDialogState: AlertDialogState) {
    // Reading through the delegate subscribes this composable to the content, so a new value
    // recomposes the dialog.
    val contentState by alertDialogState.contentState()
    // Copied into a plain local so the null check below can smart-cast it; a delegated property
    // cannot be smart-cast.
    val state = contentState
    // Both buttons keep a white background whether enabled or disabled; disabled text uses the
    // primary color at half opacity.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        disabledContentColor = JalroviaTheme.colors.primary
            .copy(alpha = 0.5f),
        disabledBackgroundColor = Color.White,
        contentColor = JalroviaTheme.colors.primary,
    )
    // Every interaction state uses the same elevation, so the buttons do not rise when pressed,
    // focused or hovered.
    val buttonFillDefaults = ButtonDefaults.elevation(
        defaultElevation = JalroviaTheme.dimensions.elevation,
        pressedElevation = JalroviaTheme.dimensions.elevation,
        focusedElevation = JalroviaTheme.dimensions.elevation,
        hoveredElevation = JalroviaTheme.dimensions.elevation,
        disabledElevation = JalroviaTheme.dimensions.elevation,
    )
    // The dialog exists only while the content is non-null, so setting the content to null is what
    // closes it.
    state?.let {
        // The dismiss request is ignored, so tapping outside or pressing back leaves the dialog
        // open.
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The secondary button shows only when it has text; with no secondary action,
                    // clicking it does nothing.
                    state.secondaryText()?.let { secondaryText ->
                        Button(
                            onClick = state.secondaryAction() ?: {},
                            modifier = Modifier.padding(JalroviaTheme.dimensions.spacing),
                            elevation = buttonFillDefaults,
                            colors = buttonColors
                        ) {
                            Text(
                                secondaryText,
                                style = JalroviaTheme.typography.body
                            )
                        }
                    }
                    // The primary button is always shown, and it sits rightmost because it follows
                    // the secondary button in an end-aligned row.
                    Button(
                        onClick = state.primaryAction(),
                        modifier = Modifier.padding(JalroviaTheme.dimensions.spacing),
                        elevation = buttonFillDefaults,
                        colors = buttonColors
                    ) {
                        Text(
                            state.primaryText(),
                            style = JalroviaTheme.typography.body
                        )
                    }
                }
            },
            title = {
                Text(
                    state.title(),
                    color = JalroviaTheme.colors.primary,
                    style = JalroviaTheme.typography.title
                )
            },
            text = {
                Text(
                    state.message(),
                    color = JalroviaTheme.colors.secondary,
                    style = JalroviaTheme.typography.body
                )
            },
            shape = JalroviaTheme.shapes.dialog,
            backgroundColor = JalroviaTheme.colors.background,
        )
    }
}
