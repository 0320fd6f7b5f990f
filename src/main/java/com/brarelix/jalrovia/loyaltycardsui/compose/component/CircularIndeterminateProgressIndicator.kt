/*
 * Shows a blocking spinner dialog for as long as the given Boolean state is true. The state's
 * value is read during composition, so each change to it adds or removes the dialog when the UI
 * recomposes.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import app.theme.AppTheme

@Composable
fun CircularIndeterminateProgressIndicator(progressState: State<Boolean>) {
    // Non-dismissable dialog shown while the progress state is true
    if (progressState.value)
        // onDismissRequest does nothing and both dismiss flags are off, so only progressState
        // turning false closes it; SecureFlagPolicy.Inherit takes the secure flag from the parent
        // window.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.Inherit
            )
        ) {
            CircularProgressIndicator(
                modifier = Modifier,
                color = AppTheme.colors.secondary
            )
        }
}
