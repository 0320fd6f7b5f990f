/*
 * Drives an email code entry screen. setEmail stores the address and builds the prompt text.
 * submitCode sends that address with the entered code to the verify use case, and the results
 * arrive on the base class's data. Each result fans out three ways: alert dialog data for attempt
 * limit, expiry, service and generic failures, an on screen text for email failures, and
 * errorState for a mismatched code. errorState is also cleared whenever a submit starts or the
 * code changes. setEmail must run before submitCode, since without an email nothing is sent.
 */
package emailverification

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.auth2.VerifyCodeUseCase
import auth.failure.AuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.login.ui.R
import strings.Localizer

class EmailCodeEntryViewModel(
    useCase: VerifyCodeUseCase,
    private val stringResources: Localizer,

) : UseCaseViewModel(useCase) {
    /**
     * forceBackNav is true for every failure mapped here except ServiceError. errorTracked holds
     * the failure's description, or for ServiceError its class simple name.
     */
    data class CodeErrorData(val title: Int, val message: Int, val forceBackNav: Boolean, val errorTracked: String?)

    private var email: String? = null

    // We calculate the message UI displays
    private val messageData = MutableLiveData<String>()
    val message: LiveData<String> get() = messageData

    // We take the user input in ui and assign it to this
    val code = MutableLiveData<String>()

    // We turn attempt limit, expiry, service and generic errors into alert dialog data
    val alertError: LiveData<CodeErrorData?> = data.switchMap { toAlertError(it as? AuthFailure) }

    // We turn email failures into on screen messages
    private val codeErrorMessage: LiveData<String?> = data.switchMap { toCodeError(it as? AuthFailure) }
    val codeError: LiveData<String?> get() = codeErrorMessage

    private val loading = MutableLiveData<Boolean>()

    // we turn mismatched codes into on screen server errors.
    val errorState = MediatorLiveData<Pair<Int, String?>?>().apply {
        addSource(data) { toMismatchMessage(it as? AuthFailure) }
        addSource(loading) { clearIfLoaded(it) }
        addSource(code) { clearCodeError(it) }
    }

    // Whether the entered code is 4 to 12 digits
    val codeValidity = code.switchMap { validateCode(it) }


    /**
     * Any result other than InvalidCode sets errorState to null, so only the latest mismatch stays
     * shown. This includes a non-failure result, which the safe cast turns into null.
     */
    private fun toMismatchMessage(failure: AuthFailure?) {
        (when(failure) {
            is AuthFailure.InvalidCode -> R.string.enter_email_code_mismatch_error_message to failure.description
            else -> null
        })
            .apply {
                errorState.value = this
            }
    }

    /**
     * Only the start of a load clears the error; a false value leaves it as is.
     */
    private fun clearIfLoaded(isLoading: Boolean) {
        if (isLoading) {
            errorState.value = null
        }
    }

    /**
     * Failures not listed yield null, so switchMap gives alertError no new value for them.
     */
    private fun toAlertError(failure: AuthFailure?): LiveData<CodeErrorData?>? = when (failure) {
        is AuthFailure.TooManyAttempts -> CodeErrorData(
                R.string.enter_email_code_error_title,
                R.string.enter_email_code_max_attempts_error_message,
                true,
                failure.description)
        is AuthFailure.CodeExpired -> CodeErrorData(R.string.enter_email_code_error_title,
                R.string.enter_email_code_expired_error_message,
                true,
                failure.description)
        is AuthFailure.ServiceError -> CodeErrorData(R.string.title_error_dialog,
                R.string.generic_message_error_dialog,
                false,
                failure::class.java.simpleName)
        is AuthFailure.GenericFailure -> CodeErrorData(R.string.generic_unknown_error_title,
                R.string.enter_email_code_generic_error_message,
                true,
                failure.description)
        else -> null
    }
        ?.let { MutableLiveData(it) }

    private fun toCodeError(failure: AuthFailure?): LiveData<String?> {
        return MutableLiveData((failure as? AuthFailure.EmailFailure)?.email)
    }

    private fun clearCodeError(input : String?) {
        errorState.value = null
    }

    private fun validateCode(input :String?): LiveData<Boolean> {
        // The pattern alone allows 4 to 12 digits: "1234" passes, while "123" and "12a4" fail.
        val codeIsValid = input!!.isNotEmpty() && input.matches(CODE_PATTERN)
        return MutableLiveData(codeIsValid)
    }

    fun setEmail(email :String) {
        this.email = email
        messageData.value = stringResources.getFormattedString(R.string.enter_email_code_message, email)
    }

    fun submitCode() {
        // loading is raised before the null checks, so the error state clears even when no email
        // or code is set and nothing is sent.
        loading.value = true
        email?.let { e ->
            code.value?.let { c ->
                submit(VerifyCodeUseCase.VerifyParams(e, c),VerifyCodeUseCase::class.java, _data)
            }
        }
    }

    fun submitCode(code: String) {
        // Setting code first also clears errorState and re-runs codeValidity before the submit.
        this.code.value = code
        submitCode()
    }

    /**
     * Only the code is restored, so setEmail must be called again before submitCode can send
     * anything.
     */
    override fun restoreState(bundle: Bundle) {
        bundle.getString("KEY_EMAIL_CODE")?.let {
            code.value = it
        }
    }
    /**
     * Writes under the same key restoreState reads; a null code writes nothing.
     */
    override fun saveState(bundle: Bundle) {
        code.value?.let {
            bundle.putString("KEY_EMAIL_CODE", it)
        }
    }
    companion object {
        const val CODE_LENGTH = 8
        private val CODE_PATTERN = "^[0-9]{4,12}$".toRegex()
    }
}
