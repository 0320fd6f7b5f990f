/*
 * Blocks the screen while loading: as long as the given state is true, a full-size dialog with a
 * centered spinner covers the screen, and it goes away once the state turns false.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

@Composable
fun ProgressDialog(progressState: State<Boolean>) {
    // Reading value here subscribes this composable to the state, so flipping it re-runs the check
    // and adds or removes the dialog.
    if (progressState.value) {
        // The empty dismiss callback, together with back-press and outside-click dismissal being
        // turned off, leaves the state as the only way to close the dialog.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                // disable this dialog from be dismissed by user interaction
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.Inherit,
            ),
        ) {
            Row(
                modifier = Modifier.Companion.fillMaxSize(),
                verticalAlignment = Alignment.Companion.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // little circular progress animator at the center
                CircularProgressIndicator()
            }
        }
    }
}
