/*
 * Lets the user enter an email address, submit it to EmailLoginViewModel and either show an error
 * or move on. EnterEmailScreen keeps the address and a typing flag in remembered state, collects
 * sendEmailEvents, and turns the latest failure into text with resolveEmailError. It passes all of
 * this to the stateless EnterEmailLayout. Each change of the result clears the typing flag, and
 * each edit sets it, so an error stays hidden from the first keystroke until the next result
 * arrives.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import auth.failure.EmailAuthFailure
import com.brarelix.jalrovia.design.compose.components.NameEntryItem
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.design.compose.components.warningBanner
import com.brarelix.jalrovia.design.compose.components.outlinedButtonWithIcon
import com.brarelix.jalrovia.login.ui.R
import emailverification.EmailLoginViewModel

@Composable
fun EnterEmailScreen(
    onBack: () -> Unit,
    onSuccess: (String) -> Unit,
    onGoogleClick: (() -> Unit)? = null
) {
    val email = remember { mutableStateOf("") }
    val isTyping = remember { mutableStateOf(false) }

    val viewModel: EmailLoginViewModel = viewModel()

    val sendEmailResult = viewModel.sendEmailEvents.collectAsState(initial = null)
    val fallbackError = stringResource(R.string.oops_something_went_wrong)
    // The key is the collected State object, not its value, so the derived text is recomputed
    // whenever that value changes, without a new remember.
    val newEmailError = remember(sendEmailResult) {
        derivedStateOf { resolveEmailError(sendEmailResult, fallbackError) }
    }

    // Keyed on the result value, so the effect runs once per distinct result, and a repeat of an
    // equal result does not run it again.
    LaunchedEffect(sendEmailResult.value) {
        isTyping.setTyping(false)
        // The EmailAddress variant is the success signal here, and the address passed on is the
        // one in the field when the effect runs.
        if (sendEmailResult.value is EmailAuthFailure.EmailAddress) {
            onSuccess(email.getEmail())
        }
    }

    // The error is hidden while the user is editing the address
    val displayError = newEmailError.value
        .takeIf { !isTyping.isTyping }
        ?: ""

    // isCtaEnabled is passed as a lambda and read in the layout, so the button state follows the
    // current address.
    EnterEmailLayout(
        email = email.getEmail(),
        onBack = onBack,
        onCtaClick = { viewModel.submitEmail(email) },
        onGoogleClick = onGoogleClick,
        onEmailChange = { updated -> email.onEmailChanged(isTyping, updated) },
        isCtaEnabled = { email.isEmailNotBlank },
        errorMessage = displayError
    )
}

@Composable
private fun EnterEmailLayout(
    email: String = "",
    onBack: () -> Unit,
    onCtaClick: () -> Unit,
    onGoogleClick: (() -> Unit)?,
    onEmailChange: (String) -> Unit,
    isCtaEnabled: () -> Boolean,
    errorMessage: String = ""
) {
    // actionEnabled is false for blank input, so an address of only spaces cannot be submitted.
    ScaffoldPage.showPage(
        leadingIconClick = onBack,

        heading = stringResource(R.string.enter_email_new_title),
        subheading = stringResource(R.string.enter_email_subtitle),
        actionClick = onCtaClick,
        actionLabel = stringResource(R.string.button_continue),
        actionEnabled = isCtaEnabled(),
        content = {
            NameEntryItem(
                initialName = email,
                label = stringResource(R.string.email_label),
                placeholder = stringResource(R.string.email_placeholder),
                onEntry = { onEmailChange(it) },
            )
            if (errorMessage.isNotEmpty()) {
                warningBanner(errorMessage)
            }
        },
        footer = {
            onGoogleClick?.let {
                outlinedButtonWithIcon(
                    text = stringResource(R.string.continue_with_google),
                    onClick = it,
                    enabled = true
                )
            }
        }
    )
}

/**
 * Reads the address at click time, not at composition.
 */
@Suppress("DEPRECATION")
private fun EmailLoginViewModel.submitEmail(email: MutableState<String>) {
    sendEmail(email.getEmail())
}

private fun MutableState<String>.getEmail(): String = value

/**
 * Setting the flag here is what hides any shown error as soon as the user edits.
 */
private fun MutableState<String>.onEmailChanged(isTypingState: MutableState<Boolean>, text: String) {
    this.value = text
    isTypingState.value = true
}

private val MutableState<String>.isEmailNotBlank: Boolean
    get() = getEmail().isNotBlank()

/**
 * A BadEmail with a null description gives "", so no banner shows. EmailServiceError always shows
 * the fallback text, and a null result gives "".
 */
@Suppress("DEPRECATION")
private fun resolveEmailError(result: State<EmailAuthFailure?>, unknownError: String): String {
    return when (val failure = result.value) {
        is EmailAuthFailure.BadEmail -> failure.description.orEmpty()
        is EmailAuthFailure.EmailServiceError -> unknownError
        is EmailAuthFailure.EmailGenericFailure -> failure.description.orEmpty()
        else -> ""
    }
}

private fun MutableState<Boolean>.setTyping(value: Boolean) {
    this.value = value
}

private val MutableState<Boolean>.isTyping: Boolean
    get() = value
