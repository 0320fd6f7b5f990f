/*
 * Holds at most one alert in Compose state: show replaces whatever is there, clear sets it to
 * null, and composables reading alertData recompose on each change.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AlertDialogState {

    private val alertDataState: MutableState<AlertDialogData?> = mutableStateOf(null)

    /**
     * Exposes the backing state itself, so callers can also write value directly instead of going
     * through show and clear.
     */
    val alertData: MutableState<AlertDialogData?>
        get() = alertDataState

    fun clear() {
        alertDataState.value = null
    }

    fun show(alertState: AlertDialogData) {
        alertDataState.value = alertState
    }
}
