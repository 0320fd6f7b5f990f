/*
 * Handles entry of an emailed verification code. It keeps the typed code and passes it, with the
 * stored email, to `submit` for `VerifyEmailCodeUseCase`, which writes the result into `_data`.
 * From `_data` it derives separate streams for the success token, the inline mismatch error and
 * the dialog error. `showEmailMessage` has to run before `submitCode`, because submission does
 * nothing while the email is null. `saveState` and `restoreState` carry the typed code across
 * recreation under one bundle key.
 */
package com.brarelix.jalrovia.login.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCaseViewModel
import com.brarelix.jalrovia.login.model.EmailCodeResult
import com.brarelix.jalrovia.login.ui.R
import usecase.VerifyEmailCodeUseCase
import usecase.VerifyEmailCodeUseCase.VerifyEmailCodeParams
import resources.StringResources

class EnterEmailCodeViewModel(
    useCase: VerifyEmailCodeUseCase,
    private val stringResources: StringResources,
) : SingleUseCaseViewModel<EmailCodeResult>(useCase) {

    /**
     * Set only by showEmailMessage; while it is null, submitCode still marks submitting but sends
     * nothing.
     */
    private var email: String? = null

    private val messageData = MutableLiveData<String>()
    val message: LiveData<String>
        get() = messageData

    val codeData = MutableLiveData<String>()

    private val submitting = MutableLiveData<Boolean>()

    /**
     * Emits the token only for a CodeVerified result; every other result emits null.
     */
    val isSuccess: LiveData<String?> = _data.switchMap {
        MutableLiveData((it as? EmailCodeResult.CodeVerified)?.token)
    }

    // Shows a mismatch error; cleared when a new submit starts or the code changes
    val inputCodeError: LiveData<Pair<Int, String?>?> = MediatorLiveData<Pair<Int, String?>?>().apply {
        addSource(_data) {
            value = when (it) {
                is EmailCodeResult.CodeMismatchError -> Pair(R.string.enter_email_code_mismatch_error_message, it.description)
                else -> null
            }
        }
        // Only a true value clears the error, and submitCode sets true on every call, so each
        // submit attempt resets the inline error.
        addSource(submitting) {
            if (it) {
                value = null
            }
        }
        addSource(codeData) {
            value = null
        }
    }

    /**
     * For result types not listed, the lambda returns no LiveData, so no new alert value is
     * emitted.
     */
    val alertError: LiveData<CodeErrorData?> = _data.switchMap {
        when (it) {
            is EmailCodeResult.CodeExpiredError -> MutableLiveData(
                CodeErrorData(
                    R.string.enter_email_code_error_title,
                    R.string.enter_email_code_expired_error_message,
                    true,
                    it.description
                )
            )

            is EmailCodeResult.MaxAttemptsError -> MutableLiveData(
                CodeErrorData(
                    R.string.enter_email_code_error_title,
                    R.string.enter_email_code_max_attempts_error_message,
                    true,
                    it.description
                )
            )

            is EmailCodeResult.GenericDialogError -> MutableLiveData(
                CodeErrorData(
                    R.string.title_error_dialog,
                    R.string.generic_message_error_dialog,
                    false,
                    EmailCodeResult.GenericDialogError::class.java.simpleName
                )
            )

            is EmailCodeResult.UnknownError -> MutableLiveData(
                CodeErrorData(
                    R.string.generic_unknown_error_title,
                    R.string.enter_email_code_generic_error_message,
                    true,
                    it.description
                )
            )

            else -> null
        }
    }

    /**
     * Example: "12" gives false (too short), "1234" gives true, "12a4" gives false.
     */
    val enableConfirmButton: LiveData<Boolean> = codeData.switchMap {
        MutableLiveData(it.isNotEmpty() && it matches CODE_REGEX)
    }

    /**
     * Restores the code only when the key is present; otherwise it returns Unit and leaves
     * codeData unset.
     */
    override fun restoreState(bundle: Bundle) = bundle.getString(KEY_EMAIL_CODE)?.let {
        codeData.value = it
    } ?: Unit

    fun showEmailMessage(email: String) {
        this.email = email
        // Fills the email into the format string from resources.
        messageData.value = stringResources.getString(R.string.enter_email_code_message, email)
    }

    fun submitCode() {
        // Set before the null checks, so the inline error is cleared even when no request is sent.
        submitting.value = true
        email?.let { email ->
            codeData.value?.let { code ->
                submit(
                    VerifyEmailCodeParams(
                        email = email,
                        code = code
                    ),
                    VerifyEmailCodeUseCase::class.java,
                    _data
                )
            }
        }
    }

    /**
     * Writes nothing when no code has been entered.
     */
    override fun saveState(bundle: Bundle) {
        codeData.value?.let {
            bundle.putString(KEY_EMAIL_CODE, it)
        }
    }

    /**
     * forceBackNav is true for expired, max-attempts and unknown errors and false for the generic
     * dialog. errorTracked holds the result's description, or the class simple name for the
     * generic dialog.
     */
    data class CodeErrorData(val title: Int, val message: Int, val forceBackNav: Boolean, val errorTracked: String?)

    companion object {
        /**
         * Four to twelve ASCII digits, anchored at both ends.
         */
        private val CODE_REGEX = Regex("^[0-9]{4,12}$")
        private const val KEY_EMAIL_CODE = "KEY_EMAIL_CODE"
    }

    /**
     * Each change stores the code, which clears the inline error through codeData, and then
     * submits right away, independent of enableConfirmButton.
     */
    fun onCodeChanged(code: String) {
        codeData.value = code
        submitCode()
    }
}
