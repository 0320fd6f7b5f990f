/*
 * Drives a two-step email flow. `submitEmail` sends a code to the address given by `setEmail`, and
 * `submitCode` or `verifyEmailCode` check a code against an address. Send results land in
 * `emailEvent` and are wrapped for `emailEventResult`. Verification results land in
 * `verifyResult`, which feeds the token, the error visibility and the tracked error string, and
 * each one is also forwarded to `eventFlow`. The typed code lives in the SavedStateHandle, so it
 * survives recreation. `setEmail` must be called first, or both `submitEmail` and `submitCode`
 * skip sending.
 */
package com.brarelix.jalrovia.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.design.compose.forwardToFlow
import com.brarelix.jalrovia.login.model.EmailCodeResult
import com.brarelix.jalrovia.login.model.EmailEvent
import usecase.SendEmailCodeUseCase
import usecase.SendEmailCodeUseCase.SendEmailCodeParams
import usecase.VerifyEmailCodeUseCase
import usecase.VerifyEmailCodeUseCase.VerifyEmailCodeParams
import event.ArchiveGiftCardResult
import kotlinx.coroutines.flow.MutableSharedFlow

class EnterEmailCodeViewModelV2(
    verifyEmailUseCase: VerifyEmailCodeUseCase,
    sendEmailCodeUseCase: SendEmailCodeUseCase,
    private val savedStateHandle: SavedStateHandle,
) : UseCaseViewModel(verifyEmailUseCase, sendEmailCodeUseCase) {

    private var email: String? = null
    var emails: List<String>? = null

    private val emailEvent = MutableLiveData<EmailEvent>()

    /**
     * Wraps each send event in ArchiveGiftCardResult, one new value per event.
     */
    val emailEventResult: LiveData<ArchiveGiftCardResult> = emailEvent.switchMap {
        MutableLiveData(ArchiveGiftCardResult(it))
    }

    /**
     * Backed by the handle's entry for KEY_EMAIL_CODE, so it comes back prefilled after
     * recreation.
     */
    val code: MutableLiveData<String> =
        savedStateHandle.getLiveData(KEY_EMAIL_CODE)

    private val verifyResult = MutableLiveData<EmailCodeResult>()

    val isSuccess: LiveData<String?> = verifyResult.switchMap {
        MutableLiveData((it as? EmailCodeResult.CodeVerified)?.token)
    }

    /**
     * True for every result except CodeVerified, including results for which errorToBeTracked
     * emits nothing.
     */
    val isErrorVisible: LiveData<Boolean> = verifyResult.switchMap {
        MutableLiveData(it !is EmailCodeResult.CodeVerified)
    }

    val errorToBeTracked: LiveData<String?> = verifyResult.switchMap {
        when (it) {
            is EmailCodeResult.CodeExpiredError -> MutableLiveData(it.description)
            is EmailCodeResult.MaxAttemptsError -> MutableLiveData(it.description)
            is EmailCodeResult.CodeMismatchError -> MutableLiveData(it.description)
            // Matched by equality rather than type. The tracked string is the class simple name,
            // not a description.
            EmailCodeResult.GenericDialogError ->
                MutableLiveData(EmailCodeResult.GenericDialogError::class.java.simpleName)
            is EmailCodeResult.UnknownError -> MutableLiveData(it.description)
            is EmailCodeResult.CodeErrorWithDescription -> MutableLiveData(it.description)
            else -> null
        }
    }

    val eventFlow = MutableSharedFlow<EmailCodeResult>()

    /**
     * Runs after verifyResult and eventFlow exist, because property initialisers and init blocks
     * run in declaration order.
     */
    init {
        // Re-emits every verification result on the event flow
        forwardToFlow(verifyResult, eventFlow)
    }

    /**
     * Failures go to the base class's _error holder. Does nothing while email is null.
     */
    fun submitEmail() {
        email?.let {
            submit(
                SendEmailCodeParams(it),
                SendEmailCodeUseCase::class.java,
                emailEvent,
                errorLiveData = _error
            )
        }
    }

    fun setEmail(email: String) {
        this.email = email
    }

    /**
     * Stores the code before checking the email, so it is kept even when nothing is sent.
     */
    fun submitCode(code: String) {
        this.code.value = code
        savedStateHandle[KEY_EMAIL_CODE] = code

        email?.let {
            verifyEmailCode(it, code)
        }
    }

    /**
     * Uses the email it is given, not the stored one, so callers can verify without setEmail.
     */
    fun verifyEmailCode(email: String, code: String) {
        submit(
            VerifyEmailCodeParams(email, code),
            VerifyEmailCodeUseCase::class.java,
            verifyResult
        )
    }

    companion object {
        private const val KEY_EMAIL_CODE = "KEY_EMAIL_CODE"
    }
}
