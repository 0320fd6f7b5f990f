/*
 * Reads the current alert from the holder's state and, when one is set, shows a Material
 * AlertDialog with the theme's corner radius and padding. When the value is null, nothing is
 * composed. The confirm text calls onConfirm. The optional dismiss text calls onDismiss, as does
 * any dismiss request from the dialog itself.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.alert.AlertDataHolder
import app.theme.AppTheme

@Composable
fun showAlertDialog(alertState: AlertDataHolder) {
    val alert = alertState.state.value
    alert?.let {
        val shape = RoundedCornerShape(AppTheme.tokens().cornerRadius)
        val dialogModifier: Modifier = Modifier.padding(AppTheme.tokens().padding)
        @Composable
        fun confirmButton() {
            Text(
                text = alert.confirmCaption,
                modifier =
                Modifier
                    .clickable {
                        alert.onConfirm()
                    }
                    .padding(AppTheme.tokens().padding),
                textAlign = TextAlign.Center)
        }

        @Composable
        fun dismissButton() {
            // Without a dismissCaption this slot composes nothing, so the dialog shows only the
            // confirm text.
            alert.dismissCaption?.let {
                Text(
                    text = it,
                    modifier =
                    Modifier
                        .clickable {
                            alert.onDismiss()
                        }
                        .padding(AppTheme.tokens().padding),
                    textAlign = TextAlign.Center)
            }
        }

        @Composable
        fun title() {
            Text(text = alert.title)
        }
        // onDismissRequest gets alert.onDismiss directly, so a back press or an outside tap runs
        // the same callback as the dismiss text.
        AlertDialog(onDismissRequest = alert.onDismiss,
            confirmButton = { confirmButton() },
            modifier = dialogModifier,
            dismissButton = { dismissButton() },
            title = { title() },
            shape = shape)
    }
}
