/*
 * Backs a verify email code screen with two flows. resendCode requests a new code for the stored
 * email and posts its EmailAuthFailure result to sendRequest, which sendResult wraps in an Event.
 * verifyCode and verifyEmail post verify results to verifyState. From verifyState the view model
 * derives the code text, whether submit is enabled, an error description and codeError, and it
 * also forwards each value into the events flow. The entered code is kept in the SavedStateHandle
 * under KEY_EMAIL_CODE.
 */
package emailverification

import android.content.pm.ResolveInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.auth2.RequestPasswordResetUseCase
import app.auth2.VerifyCodeUseCase
import app.lifecycle2.Event
import auth.failure.AuthFailure
import auth.failure.EmailAuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class VerifyEmailCodeViewModel(
        verifyEmailUseCase: VerifyCodeUseCase,
        sendEmailCodeUseCase: RequestPasswordResetUseCase,
        private val savedStateHandle: SavedStateHandle
) : BaseViewModel(verifyEmailUseCase, sendEmailCodeUseCase ) {

    private var email: String? = null

    var emailCandidates: List<ResolveInfo>? = null

    private val sendRequest = MutableLiveData<EmailAuthFailure>()
    val sendResult: LiveData<Event<EmailAuthFailure>> = sendRequest.switchMap { toSendResult(it) }

    /**
     * Backed by the SavedStateHandle, so the code survives process recreation under the key that
     * verifyCode also writes.
     */
    val codeData: MutableLiveData<String> = savedStateHandle.getLiveData("KEY_EMAIL_CODE")
    private val verifyState = MutableLiveData<AuthFailure>()

    val codeText: LiveData<String?> = verifyState.switchMap { toCodeText(it) }
    val submitEnabled: LiveData<Boolean> = verifyState.switchMap { toSubmitEnabled(it) }
    val errorDescription: LiveData<String?> = verifyState.switchMap { toErrorDescription(it) }

    /** True while the last verify result carries an error description (the code boxes show the error state). */
    val codeError: LiveData<Boolean> = errorDescription.map { it != null }

    // Failures posted to verifyState are forwarded into this flow
    val events = MutableSharedFlow<AuthFailure?>()

    /**
     * Runs after events is initialized above, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        ldToSharedFlow(verifyState, events)
    }

    private fun toSendResult(failure: EmailAuthFailure) = MutableLiveData(Event(failure))

    /**
     * Submit is disabled only after an EmailFailure; any other result enables it again.
     */
    private fun toSubmitEnabled(failure: AuthFailure) =
        MutableLiveData(failure !is AuthFailure.EmailFailure)

    private fun toCodeText(failure: AuthFailure) = MutableLiveData((failure as? AuthFailure.EmailFailure)?.email)

    /**
     * ServiceError is matched by equality rather than by type, and it reports its class simple
     * name instead of a description. Unlisted failures return null, leaving errorDescription
     * unchanged.
     */
    private fun toErrorDescription(failure: AuthFailure) : LiveData<String?>? = when (failure) {
        is AuthFailure.CodeExpired -> MutableLiveData(failure.description)
        is AuthFailure.TooManyAttempts -> MutableLiveData(failure.description)
        is AuthFailure.InvalidCode -> MutableLiveData(failure.description)
        AuthFailure.ServiceError -> MutableLiveData(failure::class.java.simpleName)
        is AuthFailure.GenericFailure -> MutableLiveData(failure.description)
        is AuthFailure.WrongPassword -> MutableLiveData(failure.description)
        else -> null
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun resendCode() {
        // Nothing is requested until setEmail has run.
        email?.let { email ->
            submit(RequestPasswordResetUseCase.EmailParams(email), RequestPasswordResetUseCase::class.java, sendRequest, _error)
        }
    }

    fun verifyCode(code: String) {
        // Writing codeData and then the same handle key leaves both holding the code, even when no
        // email is set and nothing is submitted.
        codeData.value = code
        savedStateHandle.set("KEY_EMAIL_CODE", code)
        email?.let { email ->
            submit(VerifyCodeUseCase.VerifyParams(email, code), VerifyCodeUseCase::class.java, verifyState)
        }
    }

    fun verifyEmail(email: String, code: String) {
        // Unlike verifyCode, this stores neither the email nor the code.
        submit(VerifyCodeUseCase.VerifyParams(email, code), VerifyCodeUseCase::class.java, verifyState)
    }

    companion object {
        const val CODE_LENGTH = 8
    }
}
