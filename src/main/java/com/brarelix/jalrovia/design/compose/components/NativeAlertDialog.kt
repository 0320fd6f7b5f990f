/*
 * Shows a Material alert dialog driven by whatever AlertData the holder's state currently carries,
 * and shows nothing while that value is null. The title, confirm caption and confirm handler come
 * from the data. The dismiss button appears only when a dismiss caption is given, and its handler
 * is the same onDismiss used when the dialog is dismissed from outside.
 */
package com.brarelix.jalrovia.design.compose.components

import app.alert.AlertDataHolder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.alert.AlertData
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Suppress("LongMethod")
@Composable
fun NativeAlertDialog(alertState: AlertDataHolder) {
    // Reading the State's value during composition makes this function recompose when the holder
    // publishes new data or clears it.
    val alertData = alertState.state.readAlertData()
    alertData?.let {
        AlertDialog(
            onDismissRequest = alertData.onDismiss,
            title = {
                Text(text = alertData.title)
            },
            text = null,
            confirmButton = {
                Text(
                    text = alertData.confirmCaption,
                    modifier = Modifier
                        .clickable(onClick = alertData.onConfirm)
                        .padding(JalroviaTheme.spacing.lg),
                    textAlign = TextAlign.Center,
                )
            },
            dismissButton = {
                alertData.dismissCaption?.let {
                    Text(
                        text = alertData.dismissCaption,
                        modifier = Modifier
                            .clickable(onClick = alertData.onDismiss)
                            .padding(JalroviaTheme.spacing.lg),
                        textAlign = TextAlign.Center
                    )
                }
            },
            modifier = Modifier.padding(JalroviaTheme.spacing.lg),
            shape = RoundedCornerShape(JalroviaTheme.spacing.xs),
        )
    }
}

/**
 * The cast returns null for a null value and throws ClassCastException for any non-null value that
 * is not AlertData.
 */
private fun State<*>.readAlertData(): AlertData? = value as AlertData?
