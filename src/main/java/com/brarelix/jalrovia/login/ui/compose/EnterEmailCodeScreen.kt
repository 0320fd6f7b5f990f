/*
 * Shows the step where the user types a four-digit code sent to an email address and sends it for
 * checking. EnterEmailCodeScreen owns the VerifyEmailCodeViewModel, collects its events, turns
 * failures into a message and passes that message down. EnterEmailCodeContent only draws the page
 * and reports a filled code back up to verifyEmail. A local showError flag hides the message once
 * the code boxes are cleared and shows it again when the next event arrives.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import auth.failure.AuthFailure
import com.brarelix.jalrovia.design.compose.components.OtpSection
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.design.compose.components.warningBanner
import com.brarelix.jalrovia.login.ui.R
import app.theme.AppColors
import app.theme.AppTheme
import emailverification.VerifyEmailCodeViewModel

/**
 * Everything shown comes from the parameters. An empty errorMessage means no warning banner and no
 * active icon on the code boxes. The email is passed back with each filled code, so the caller
 * needs no state of its own to call verifyEmail.
 */
@Composable
private fun EnterEmailCodeContent(
    email: String,
    onBackClick: () -> Unit,
    onFilled: (String, String) -> Unit,
    onClear: () -> Unit,
    errorMessage: String = "",
) {
    showPage(
        leadingIconClick = { onBackClick() },
        heading = stringResource(R.string.enter_email_code_new_title),
        subheading = stringResource(R.string.enter_email_code_subtitle),
        actionClick = {},
        actionLabel = stringResource(R.string.enter_email_code_open_email_button),
        actionEnabled = true,
        content = {
            Text(
                text = email,
                style = AppTheme.textStyles.title.copy(fontWeight = FontWeight.Bold),
                color = AppTheme.colors.primaryText,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.large))
            val inputHint = stringResource(R.string.enter_email_code_input_hint)
            Text(
                text = inputHint,
                style = AppTheme.typography.subtitle,
                color = AppColors.hint,
                textAlign = TextAlign.Center,
            )
            OtpSection(
                length = 4,
                initialCode = "",
                onFilled = { code -> onFilled(email, code) },
                onClear = onClear,
                showActiveIcon = errorMessage.isNotEmpty(),
            )
            if (errorMessage.isNotEmpty()) warningBanner(errorMessage)
        },
        footer = {},
    )
}

@Composable
internal fun EnterEmailCodeScreen(
    email: String,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
) {
    // True after any event and false after the user clears the code, so an old error is not shown
    // while a new code is being typed.
    var showError by remember { mutableStateOf(false) }
    val viewModel = viewModel<VerifyEmailCodeViewModel>()
    // Holds null until the view model emits; null falls to the else branch below and gives an
    // empty message.
    val authResultState = viewModel.events.collectAsState(null)
    val authResult by authResultState
    // Resolved here because stringResource is composable and cannot be called inside the
    // derivedStateOf block.
    val oops = stringResource(R.string.oops_something_went_wrong)
    // Keyed on the State holder, which stays the same across recompositions, so the derived state
    // is built once and recomputed only when authResult changes. For example, InvalidCode shows
    // its own description, ServiceError shows the generic oops text, and null or any unlisted type
    // gives an empty string.
    val errorMessage by remember(authResultState) {
        derivedStateOf {
            when (val result = authResult) {
                is AuthFailure.Unexpected -> oops
                is AuthFailure.ServiceError -> oops
                is AuthFailure.InvalidCode -> result.description
                is AuthFailure.CodeExpired -> result.description
                is AuthFailure.TooManyAttempts -> result.description
                is AuthFailure.GenericFailure -> result.description
                else -> ""
            }
        }
    }

    // Runs once for each distinct authResult value, including the first null, and turns the error
    // display back on for that result.
    LaunchedEffect(authResult) {
        showError = true
        if (authResult is AuthFailure.EmailFailure) {
            onSuccess()
        }
    }
    EnterEmailCodeContent(
        email = email,
        onBackClick = onBack,
        onFilled = { newEmail, newCode -> viewModel.verifyEmail(newEmail, newCode) },
        onClear = { showError = false },
        errorMessage = if (showError) errorMessage.orEmpty() else "",
    )

}
