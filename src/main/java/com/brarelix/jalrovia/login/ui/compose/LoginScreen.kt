/*
 * Composes the login page and reports login events to the caller through keyed effects. It
 * collects the view model's passwordEvents as state and derives an error message from it: a
 * CodedFailure gives its description, and any other value gives an empty string. A non-empty
 * message reaches onError, and ScaffoldPage draws the page.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import auth.failure.AuthFailure
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.login.ui.R
import emailverification.EmailLoginViewModel

@Composable
internal fun LoginScreen(
    onSuccess: () -> Unit,
    onError: (error: String) -> Unit
) {
    val viewModel: EmailLoginViewModel = viewModel()
    // The initial value is null, so the first composition sees no result and an empty error until
    // the flow emits.
    val loginResultState = viewModel.passwordEvents.collectAsState(null)
    // The key is the State object, which stays the same across recompositions, so the derived
    // state is built once and tracks each new value by reading it.
    val errorState = remember (loginResultState) { derivedStateOf {
        when (val v = loginResultState.value) {
            is AuthFailure.CodedFailure -> v.description
            else -> ""
        }
    }
    }


    LaunchedEffect((Unit)) {
    }

    // Once the login result reaches this state, let the caller know
    val loginResult = loginResultState.value
    LaunchedEffect (loginResult) {
        if (loginResultState.value is AuthFailure.EmailFailure) {
            onSuccess()
        }
    }

    errorState.value?.let { errorMessage ->
        if (errorMessage.isNotEmpty()) {
            // Keyed on the message, so onError runs once for each different non-empty message
            // while this branch stays composed.
            LaunchedEffect(errorMessage) {
                onError(errorMessage)
            }
        }
    }

    ScaffoldPage.showPage(
        heading = stringResource(R.string.enter_email_google_button),
        subheading = stringResource(R.string.enter_email_google_button),
    )
}
