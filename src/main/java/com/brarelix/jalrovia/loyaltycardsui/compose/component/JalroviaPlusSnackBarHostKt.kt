/*
 * Renders the snackbar for a JalroviaPlusSnackBarState. The state's snackbarHostState decides when
 * SnackbarHost shows or hides it, but what gets drawn comes from the state's own data, not from
 * the SnackbarData the host passes in. That data's type picks one of the design-system snackbars.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brarelix.jalrovia.design.compose.components.FailureSnackbar
import com.brarelix.jalrovia.design.compose.components.SimpleActionSnackbar
import com.brarelix.jalrovia.design.compose.components.SuccessSnackBar
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarType
import timber.log.Timber

@Composable
fun JalroviaPlusSnackBarHost(
    modifier: Modifier = Modifier,
    hostState: JalroviaPlusSnackBarState,
) {
    // Logs the state's string form at debug level on every composition of this host.
    Timber.d("$hostState")
    SnackbarHost(
        hostState = hostState.snackbarHostState,
        modifier = modifier,
    ) {
        val snackBarData = hostState.data
        if (snackBarData != null) {
            // FAILURE and SUCCESS show only the message, and SIMPLE_ACTION also wires actionText
            // and onActionClick. Any other type, or null data, leaves the slot empty.
            when (snackBarData.type) {
                JalroviaPlusSnackBarType.FAILURE -> FailureSnackbar(message = snackBarData.message)
                JalroviaPlusSnackBarType.SUCCESS -> SuccessSnackBar(message = snackBarData.message)
                JalroviaPlusSnackBarType.SIMPLE_ACTION -> SimpleActionSnackbar(
                    message = snackBarData.message,
                    actionText = snackBarData.actionText,
                    onActionClick = snackBarData.onActionClick
                )
                else -> Unit
            }
        }
    }
}
