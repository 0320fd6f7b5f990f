package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.runtime.Composable
import network.isNoInternetError
import com.brarelix.jalrovia.design.compose.components.errorMessage
import com.brarelix.jalrovia.loyaltycardsui.R

/**
 * Shows an error message based on error state.
 *
 * @param error [Throwable] to show the message for
 * @param onRetryRequest callback to invoke a retry request
 * @param goBack callback to invoke a go back request
 */
@Composable
fun ErrorState(
    error: Throwable,
    onRetryRequest: () -> Unit,
    goBack: () -> Unit,
) {
    // Only a no-internet error offers a retry. Any other error offers to go back instead, since
    // retrying is not expected to help.
    if (isNoInternetError(error)) {
        errorMessage(
            title = R.string.no_connectivity,
            message = R.string.no_connectivity_message,
            buttonText = R.string.retry,
            onClick = onRetryRequest::invoke,
        )
    } else {
        errorMessage(
            title = R.string.generic_unknown_error_title,
            message = R.string.please_try_again_message,
            onClick = goBack::invoke,
        )
    }
}
