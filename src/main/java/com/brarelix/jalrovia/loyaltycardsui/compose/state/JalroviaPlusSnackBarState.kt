/*
 * Shows snackbars one at a time on a SnackbarHostState and records the type, text and action of
 * the current one in currentSnackbar. showSnackbar returns at once after launching a coroutine on
 * the given scope. Inside that coroutine a mutex makes each request wait until the previous host
 * showSnackbar call has returned. Requests are therefore displayed in the order they take the
 * lock, and currentSnackbar matches the snackbar on screen while it is shown.
 * rememberJalroviaPlusSnackBarState keeps one instance per composition site.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class JalroviaPlusSnackBarState(
    private val coroutineScope: CoroutineScope,
    val snackbarHostState: SnackbarHostState
) {
    /**
     * Set just before each snackbar is shown and never reset to null here, so after a dismissal it
     * still holds the last snackbar's state.
     */
    var currentSnackbar: SnackbarUIState? = null
    private val showMutex = Mutex()

    fun showSnackbar(
        type: JalroviaPlusSnackBarType,
        message: String,
        duration: SnackbarDuration = SnackbarDuration.Short,
        actionLabel: String? = null,
        onActionClicked: (() -> Unit)? = null,
    ) {
        coroutineScope.launch {
            // The host's showSnackbar suspends until the snackbar is dismissed or times out.
            // Holding the lock across that call stops a later request from overwriting
            // currentSnackbar while an earlier snackbar is still up.
            showMutex.withLock {
            currentSnackbar = SnackbarUIState(
                type = type,
                message = message,
                duration = duration,
                actionLabel = actionLabel,
                onActionClicked = if (onActionClicked != null) {
                    {
                        // Wraps the caller's callback so that clicking the action also dismisses
                        // the host's snackbar. That dismissal lets the suspended showSnackbar
                        // below return and release the lock.
                        onActionClicked.invoke()
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }
                } else {
                    null
                }
            )
            // Only the message, label and duration reach the host, and the returned result is
            // ignored; the type reaches the UI only through currentSnackbar.
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = duration,
            )
            }
        }
    }
}

/**
 * One snack bar state per call site, kept across recompositions: it posts through [snackbarHostState]
 * on [coroutineScope] (both remembered here unless given).
 */
@androidx.compose.runtime.Composable
fun rememberJalroviaPlusSnackBarState(
    coroutineScope: CoroutineScope = androidx.compose.runtime.rememberCoroutineScope(),
    snackbarHostState: SnackbarHostState = androidx.compose.runtime.remember { SnackbarHostState() },
): JalroviaPlusSnackBarState = androidx.compose.runtime.remember {
    // remember has no keys, so a different scope or host state passed on a later recomposition is
    // ignored and the first pair stays in use.
    JalroviaPlusSnackBarState(coroutineScope, snackbarHostState)
}
