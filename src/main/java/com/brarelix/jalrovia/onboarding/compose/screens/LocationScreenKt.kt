/*
 * Checks fine-location permission and either reports the outcome at once through onContinue or
 * shows a page asking the user to grant it. When the permission is granted, onContinue gets true.
 * When it is not granted and Android reports no rationale, onContinue gets false. Android also
 * reports no rationale before the permission has ever been requested. Only when a rationale is due
 * does the prompt page appear. Its button hides the page and launches the system request. The
 * permission state then changes, and the next recomposition sends the flow into one of the
 * branches again.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import android.Manifest

import app.theme.AppTheme

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.onboarding.R

import timber.log.Timber

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationScreen(
    onSkip: () -> Unit,
    onContinue: (enabled: Boolean) -> Unit
) {
    // Decides whether the prompt page is drawn. Only the rationale branch sets it to true, and the
    // action button sets it back to false.
    var enabled by remember { mutableStateOf(false) }
    // Composition reads this state, so any change to it after the system dialog closes triggers a
    // recomposition that re-evaluates the branches below.
    val locationPermissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    if (locationPermissionState.status.isGranted) {
        Timber.d("[GENERIC ONBOARDING]: Location permission granted")
        // LaunchedEffect(Unit) makes onContinue run once while this branch stays in composition,
        // instead of on every recomposition.
        LaunchedEffect(Unit) {
            onContinue(true)
        }
    } else if (!locationPermissionState.status.isGranted && !locationPermissionState.status.shouldShowRationale) {
        Timber.d("[GENERIC ONBOARDING]: Location permission not granted")
        LaunchedEffect(Unit) {
            onContinue(false)
        }
    } else  {
        Timber.d("[GENERIC ONBOARDING]: Location permission should show rationale to user")
        enabled = true
    }
    if (enabled) {
        val lottieRawSpec = LottieCompositionSpec.RawRes(
            R.raw.animation_notifications_dark
        )
        val composition by rememberLottieComposition(lottieRawSpec)
        val title = stringResource(R.string.location_permissions_title)
        val subtitle = stringResource(R.string.location_permissions_subtitle)

        val primaryButtonText = stringResource(R.string.location_permissions_button)

        // Tapping the action sets enabled to false before the request launches, so the page is
        // gone while the system dialog is open. If a rationale is still due afterwards, the third
        // branch shows the page again.
        showPage(
            leadingIconClick = onSkip,
            heading = title,
            subheading = subtitle,
            actionClick = {
                enabled = false
                locationPermissionState.launchPermissionRequest()
            },
            actionLabel = primaryButtonText,
            actionEnabled = enabled,
            content = {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(AppTheme.dimens.illustrationSize, AppTheme.dimens.illustrationSize)
            )
        })

    }
}
