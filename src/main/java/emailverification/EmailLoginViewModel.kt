/*
 * Drives an email sign-in screen that either requests an email link for the entered address or,
 * for one fixed address, runs a password login. Each use case writes its outcome into a private
 * LiveData. From those results, switchMap derives field-level error events, and a MediatorLiveData
 * turns the same results into dialog data, with the email masked in the tracked text. Progress and
 * the email and password fields are exposed as LiveData for the view, and only the email survives
 * saveState and restoreState.
 */
package emailverification

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.auth2.LoginUseCase
import app.auth2.RequestPasswordResetUseCase
import app.auth2.SessionStateUseCase
import app.lifecycle2.Event
import auth.failure.AuthFailure
import auth.failure.DescribedFailure
import auth.failure.EmailAuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import com.brarelix.jalrovia.login.ui.R
import kotlinx.coroutines.flow.MutableSharedFlow
import com.brarelix.jalrovia.common.util.EmailValidator

class EmailLoginViewModel(
        sendEmailUseCase: RequestPasswordResetUseCase,
        loginWithPasswordUseCase: LoginUseCase,
        loginWithGoogleUseCase: SessionStateUseCase
) : BaseViewModel(sendEmailUseCase, loginWithPasswordUseCase, loginWithGoogleUseCase) {
    companion object {
        /**
         * This is the initial progress value; submitPasswordLogin resets progress to 0.
         */
        private const val defaultProgress = 8
        private const val KEY_EMAIL = "KEY_EMAIL"
        private const val REDACTED = "#####"

        /**
         * Only an EmailFailure with a non-null email yields an event carrying that email; any
         * other failure maps to null, so passwordError gets no new value.
         */
        private fun mapPasswordError(state: AuthFailure): LiveData<Event<String>?>? {
            return (state as? AuthFailure.EmailFailure)?.email?.let {
                MutableLiveData(Event(it))
            }
        }
        private fun mapEmailSentState(state: EmailAuthFailure): LiveData<Event<String>?>? {
            if (state is EmailAuthFailure.EmailAddress) {
                return MutableLiveData(Event(state.email))
            }
            return null
        }

        private fun mapSendEmailAlert(
                alertErrorLiveData: MediatorLiveData<Event<EmailErrorData>?>,
                vm: EmailLoginViewModel,
                state: EmailAuthFailure
        ) {
            // Specific subtypes are matched before DescribedFailure, so a subtype that also
            // implements it still gets its own dialog; an unmatched state sets the alert to null.
            alertErrorLiveData.value = when (state) {
                is EmailAuthFailure.BadEmail -> {
                    Event(EmailErrorData(
                            title = R.string.enter_email_invalid_error_title,
                            message = R.string.enter_email_invalid_error_message,
                            errorTracked = EmailAuthFailure.BadEmail::class.java.simpleName
                    ))
                }
                is EmailAuthFailure.EmailServiceError -> {
                    Event(EmailErrorData(
                            title = R.string.title_error_dialog,
                            message = R.string.generic_message_error_dialog,
                            errorTracked = EmailAuthFailure.EmailServiceError::class.java.simpleName
                    ))
                }
                is DescribedFailure -> {
                    val email = vm.emailAddress.value
                    Event(EmailErrorData(
                            title = R.string.generic_unknown_error_title,
                            message = R.string.enter_email_generic_error_message,
                            errorTracked = if (email.isNullOrEmpty()) state.description
                                    else state.description?.replace(email, REDACTED)
                    ))
                }
                else -> null
            }
        }

        private fun mapPasswordLoginAlert(
                alertErrorLiveData: MediatorLiveData<Event<EmailErrorData>?>,
                vm: EmailLoginViewModel,
                state: AuthFailure
        ) {
            alertErrorLiveData.value = when (state) {
                is AuthFailure.WrongPassword -> {
                    Event(EmailErrorData(
                            title = R.string.enter_email_wrong_email_password_title,
                            message = R.string.enter_email_wrong_email_password_message,
                            errorTracked = AuthFailure.WrongPassword::class.java.simpleName
                    ))
                }
                is DescribedFailure -> {
                    val email = vm.emailAddress.value
                    // Only a null email skips masking here, and if the description itself is null,
                    // msg stays null.
                    val msg = (if (email != null) state.description?.replace(email, REDACTED)
                            ?: state.description else state.description)
                    Event(EmailErrorData(
                            title = R.string.generic_unknown_error_title,
                            message = R.string.enter_email_generic_error_message,
                            errorTracked = msg))
                }
                else -> null
            }
        }

        /**
         * Wraps the validator's answer in a fresh LiveData so that switchMap can swap to it on
         * each email change.
         */
        private fun isEmailValid(email: String): LiveData<Boolean> {
            return MutableLiveData(EmailValidator.isValid(email))
        }
    }

    /**
     * This is the target handed to submit for reset requests; sendEmailState is its read-only view
     * and feeds sendEmailError, alertError and sendEmailEvents.
     */
    private val sendEmailResult = MutableLiveData<EmailAuthFailure>()
    private val sendEmailState: LiveData<EmailAuthFailure> = sendEmailResult
    /**
     * Fills the same role for password logins: passwordState feeds passwordError, alertError and
     * passwordEvents.
     */
    private val passwordResult = MutableLiveData<AuthFailure>()
    private val passwordState: LiveData<AuthFailure> = passwordResult
    val emailAddress: MutableLiveData<String> = MutableLiveData()
    val password: MutableLiveData<String> = MutableLiveData()

    // Progress
    private val progress = MutableLiveData<Int>().apply { value = defaultProgress }
    val progressState: LiveData<Int> = progress

    // Alert Error
    val alertError = MediatorLiveData<Event<EmailErrorData>?>()

    // Events

    val emailError: LiveData<Boolean> = emailAddress.switchMap { isEmailValid(it) }
    val sendEmailError: LiveData<Event<String>?> = sendEmailState.switchMap { mapEmailSentState(it) }
    val passwordError: LiveData<Event<String>?> = passwordState.switchMap { mapPasswordError(it) }
    val sendEmailEvents = MutableSharedFlow<EmailAuthFailure>()
    val passwordEvents = MutableSharedFlow<AuthFailure>()

    init {
        // Both result streams write to the single alertError, so whichever result arrives last
        // decides the dialog data.
        alertError.addSource(sendEmailState) { mapSendEmailAlert(alertError, this, it) }
        alertError.addSource(passwordState) { mapPasswordLoginAlert(alertError, this, it) }
        // The same result states are also passed to ldToSharedFlow along with sendEmailEvents and
        // passwordEvents.
        ldToSharedFlow(sendEmailState, sendEmailEvents)
        ldToSharedFlow(passwordState, passwordEvents)
    }

    /**
     * errorTracked holds either the failure's class simple name or its description with the email
     * masked, and it may be null.
     */
    data class EmailErrorData(
            @StringRes val title: Int,
            @StringRes val message: Int,
            val errorTracked: String?
    )

    private fun submitPasswordLogin(email: String) {
        /**
         * Progress drops to 0 even when the password is empty and nothing is submitted.
         */
        progress.value = 0
        if (!password.value.isNullOrEmpty()) {
            super.submit(LoginUseCase.LoginParams(
                    email,
                    password.value ?: ""
            ), LoginUseCase::class.java, passwordResult, _error)
        }
    }

    fun sendEmailLink() {
        val email = emailAddress.value
        if (email != null) {
            // This one address goes through password login using the current password field
            // instead of a reset-link request.
            if (email == "reviewer@demo.example") {
                submitPasswordLogin(email)
            } else {
                super.submit(RequestPasswordResetUseCase.EmailParams(
                        email
                ), RequestPasswordResetUseCase::class.java, sendEmailResult, _error)
            }
        }
    }

    /**
     * Unlike sendEmailLink, this sends to the given address without touching emailAddress, so
     * alert masking still uses whatever emailAddress holds.
     */
    fun sendEmail(email: String) {
        super.submit(RequestPasswordResetUseCase.EmailParams(
                email
        ), RequestPasswordResetUseCase::class.java, sendEmailResult, _error)
    }

    override fun restoreState(bundle: Bundle) {
        // A missing key leaves emailAddress unchanged.
        bundle.getString(KEY_EMAIL)?.let {
            emailAddress.value = it
        }
    }

    override fun saveState(bundle: Bundle) {
        // Only the email is saved; the password is never written to the bundle, and a null email
        // writes nothing.
        emailAddress.value?.let { bundle.putString(KEY_EMAIL, it) }
    }
}
