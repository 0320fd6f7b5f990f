/*
 * Shows a Material alert dialog built from the data held in an AlertDialogState, and shows nothing
 * while that data is null. Title, body text, button labels and click actions all come from that
 * data, and the app theme supplies colours, typography, spacing and shape. Both buttons share one
 * flat, transparent style, so they look like text buttons. The dialog stays on screen as long as
 * the state's data is non-null.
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
import app.theme.AppTheme
import com.brarelix.jalrovia.loyaltycardsui.compose.state.AlertDialogState

@Composable
fun AlertDialog(alertDialogState: AlertDialogState) {
    // Reading through the delegate subscribes this composable to the state, so changing or
    // clearing the data recomposes it and shows, replaces or removes the dialog.
    val alertData by alertDialogState.alertData

    // Transparent backgrounds with primary-coloured content give text-button styling; disabled
    // content keeps the colour at half opacity.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        disabledContentColor = AppTheme.colors.primary.copy(alpha = 0.5f),
        disabledBackgroundColor = Color.Transparent,
        contentColor = AppTheme.colors.primary
    )
    // Every elevation is set to zero, so the buttons cast no shadow in any interaction state.
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = AppTheme.spacing.none,
        pressedElevation = AppTheme.spacing.none,
        disabledElevation = AppTheme.spacing.none,
        hoveredElevation = AppTheme.spacing.none,
        focusedElevation = AppTheme.spacing.none
    )

    // Copying into a local val lets the null check below smart-cast, which Kotlin does not allow
    // on a delegated property.
    val data = alertData

    if (data != null) {
        // The dismiss request is ignored, so tapping outside or pressing back does not close the
        // dialog.
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The optional button is only shown when it has a label
                    data.secondaryButtonText?.let { text ->
                        Button(
                            onClick = data.secondaryAction ?: {},
                            modifier = Modifier.padding(AppTheme.spacing.medium),
                            elevation = buttonElevation,
                            colors = buttonColors
                        ) {
                            Text(text = text, style = AppTheme.typography.button)
                        }
                    }
                    // The primary button is always shown, after the optional one, so it sits at
                    // the end of the centred row.
                    Button(
                        onClick = data.primaryAction,
                        modifier = Modifier.padding(AppTheme.spacing.medium),
                        elevation = buttonElevation,
                        colors = buttonColors
                    ) {
                        Text(text = data.primaryButtonText, style = AppTheme.typography.button)
                    }
                }
            },
            title = {
                Text(
                    text = data.title,
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.title
                )
            },
            text = {
                Text(
                    text = data.text,
                    color = AppTheme.colors.onPrimary,
                    style = AppTheme.typography.button
                )
            },
            shape = AppTheme.shapes.medium,
            backgroundColor = AppTheme.colors.surface,
        )
    }
}
