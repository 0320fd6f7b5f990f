/*
 * Decides from the current notification permission status whether onboarding moves on at once or
 * shows a prompt page. When the permission is granted, or is not granted and no rationale is due,
 * the screen reports true or false to onContinue from a LaunchedEffect. Only the rationale case
 * sets the local enabled flag that renders the page. Tapping its action clears the flag and
 * launches the system request, and the status that comes back recomposes the screen and runs the
 * same check again.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import android.Manifest
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.onboarding.R
import app.theme.AppTheme
import timber.log.Timber

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationScreen(
    isAustralia: Boolean = true,
    onSkip: () -> Unit,
    onContinue: (Boolean) -> Unit,
) {
    var enabled by remember { mutableStateOf(false) }
    val notificationPermissionState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)

    when {
        notificationPermissionState.status.isGranted -> {
            Timber.d("[GENERIC ONBOARDING]: Notification permission granted")
            // Keyed on Unit, the effect calls onContinue once while this branch stays in
            // composition, not on every recomposition.
            LaunchedEffect(Unit) { onContinue(true) }
        }

        !notificationPermissionState.status.isGranted && !notificationPermissionState.status.shouldShowRationale -> {
            Timber.d("[GENERIC ONBOARDING]: Notification permission not granted")
            // Any status that is neither granted nor due a rationale ends up here and reports
            // false without showing the page.
            LaunchedEffect(Unit) { onContinue(false) }
        }

        else -> {
            Timber.d("[GENERIC ONBOARDING]: Notification permission should show rationale to user")
            // The flag is written during composition, and that state write triggers another pass
            // in which the block below draws the page.
            enabled = true
        }
    }

    if (enabled) {
        val notifComposition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.animation_notifications_dark),
        )
        // isAustralia only picks the subheading text. The action clears enabled before launching
        // the request.
        ScaffoldPage.showPage(
            leadingIconClick = onSkip,
            heading = stringResource(R.string.notif_permission_title),
            subheading = stringResource(
                if (isAustralia) R.string.notif_permission_message_au else R.string.notif_permission_message_nz,
            ),
            actionLabel = stringResource(R.string.notif_permission_button),
            actionEnabled = enabled,
            actionClick = {
                enabled = false
                notificationPermissionState.launchPermissionRequest()
            },
            header = {
                LottieAnimation(
                    composition = notifComposition,
                    modifier = Modifier.size(AppTheme.dimensions.xxxl, AppTheme.dimensions.xxxl),
                )
            },
        )
    }
}
