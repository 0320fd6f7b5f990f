/*
 * Steps through a notification prompt, then a location prompt, keeping the current step in one
 * remembered state value. Location's skip or completion leaves through the caller's callbacks.
 */
package com.brarelix.jalrovia.onboarding.compose.flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.brarelix.jalrovia.onboarding.compose.screens.LocationScreen
import com.brarelix.jalrovia.onboarding.compose.screens.NotificationScreen
import timber.log.Timber

@Composable
fun PermissionsFlow(onSkip: () -> Unit, onComplete: (Boolean) -> Unit) {
    val dest = remember { mutableStateOf<PermissionsState>(PermissionsState.Notification) }
    // Logs on every recomposition, not only on step changes.
    Timber.d("[GENERIC ONBOARDING]: ${dest.value}")
    when (dest.value) {
        // Skip and continue both move to location; the isSelected value is not used.
        PermissionsState.Notification ->
            NotificationScreen(
                onSkip = {
                    Timber.d("[GENERIC ONBOARDING]: onSkip")
                    dest.value = PermissionsState.Location2
                },
                onContinue = { isSelected ->
                    Timber.d("[GENERIC ONBOARDING]: onContinue")
                    dest.value = PermissionsState.Location2
                },
            )
        // Completion always reports false to the caller.
        PermissionsState.Location2 ->
            LocationScreen(
                onSkip = onSkip,
                onComplete = { onComplete(false) },
            )
        else -> {}
    }
}
