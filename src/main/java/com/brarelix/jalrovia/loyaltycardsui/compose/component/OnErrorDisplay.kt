/*
 * Picks the error screen for a failure. Connectivity errors offer a retry that calls
 * onRetryRequest, and every other error gets a single button that calls goBack.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.runtime.Composable

import com.brarelix.jalrovia.design.compose.components.genericError
import com.brarelix.jalrovia.loyaltycardsui.R
import errors.isConnectivityError

@Composable
fun OnErrorDisplay(
    error: Throwable,
    onRetryRequest: () -> Unit,
    goBack: () -> Unit
) {
    if (error.isConnectivityError()) {
        genericError(
            titleResId = R.string.no_connectivity,
            subTitleResId = R.string.no_connectivity_message,
            primaryButtonLabelResId = R.string.retry,
            onPrimaryButtonClick = { onRetryRequest() }
        )
    } else {
        // primaryButtonLabelResId is left out here, so genericError's default label is used for
        // the go-back button.
        genericError(
            titleResId = R.string.generic_unknown_error_title,
            subTitleResId = R.string.please_try_again_message,
            onPrimaryButtonClick = { goBack() }
        )
    }
}
