/*
 * Renders Jalrovia Plus snackbars by wrapping the material SnackbarHost around the
 * SnackbarHostState held in hostState. The banner component is picked from
 * hostState.currentSnackbar rather than from the SnackbarData the host passes in.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brarelix.jalrovia.design.compose.components.SimpleActionSnackbar
import com.brarelix.jalrovia.design.compose.components.infoBanner
import com.brarelix.jalrovia.design.compose.components.warningBanner
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarType
import timber.log.Timber

/**
 * JalroviaPlusSnackBarHost
 *
 * A SnackBarHost for Jalrovia Plus Screens
 *
 */
@Composable
fun JalroviaPlusSnackBarHost(
    modifier: Modifier = Modifier,
    hostState: JalroviaPlusSnackBarState
) {
    // Logs hostState's string form at debug level on each composition of this function.
    Timber.d("$hostState")
    SnackbarHost(
        hostState = hostState.snackbarHostState,
        modifier = modifier,
        snackbar = {
            // Ask hostState for the type of snackbar that was sent through
            hostState.currentSnackbar?.run {
                // SUCCESS shows an info banner, FAILURE a warning banner, and SIMPLE_ACTION a
                // snackbar with the stored action label and callback. When currentSnackbar is
                // null, nothing is drawn.
                return@run when (type) {
                    JalroviaPlusSnackBarType.SUCCESS -> infoBanner(message)
                    JalroviaPlusSnackBarType.FAILURE -> warningBanner(message)
                    JalroviaPlusSnackBarType.SIMPLE_ACTION -> SimpleActionSnackbar(
                        message = message,
                        actionText = actionLabel,
                        action = onActionClicked
                    )
                }
            }
        }
    )
}
