/*
 * Runs an e-mail entry screen: the address typed into emailAddress enables the confirm button
 * through EmailValidator, and submitEmail either asks for an e-mail code or, for one fixed
 * address, starts a password login. Each request gives submit a private MutableLiveData as its
 * target. The emailSent and loginResult views of those targets feed one-shot Ok outputs for
 * success, the alertError mapping of failures to dialog strings, and two shared flows. Only the
 * e-mail address is kept through saveState and restoreState; the password is not.
 */
package com.brarelix.jalrovia.login.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.common.util.EmailValidator
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.design.compose.forwardToFlow
import com.brarelix.jalrovia.login.model.EmailCodeResult
import com.brarelix.jalrovia.login.model.EmailEvent
import com.brarelix.jalrovia.login.model.ErrorResult
import com.brarelix.jalrovia.login.ui.R
import event.Ok
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.LoginWithGoogleUseCase
import usecase.LoginWithPasswordUseCase
import usecase.SendEmailCodeUseCase

internal class EnterEmailViewModel(
  sendEmailUseCase: SendEmailCodeUseCase,
  loginWithPasswordUseCase: LoginWithPasswordUseCase,
  loginWithGoogleUseCase: LoginWithGoogleUseCase
) : UseCaseViewModel<EmailCodeResult>(
  sendEmailUseCase,
  loginWithPasswordUseCase,
  loginWithGoogleUseCase
) {

  companion object {
    private const val KEY_EMAIL = "KEY_EMAIL"
  }

  /**
   * Holds string resource ids for an error dialog's title and message, plus a tracking text that
   * is either a result class's simple name or a server description with the address masked.
   */
  data class EmailErrorData(
    val title: Int,
    val message: Int,
    val errorTracked: String?
  )

  private val emailSentSource = MutableLiveData<EmailEvent>()
  private val emailSent: LiveData<EmailEvent> = emailSentSource
  private val loginResultSource = MutableLiveData<EmailCodeResult>()
  private val loginResult: LiveData<EmailCodeResult> = loginResultSource

  val emailAddress = MutableLiveData<String?>()
  val password = MutableLiveData<String?>()
  /**
   * Wraps only EmailSent in Ok; for any other event the lambda returns null, so emailComplete gets
   * no new value.
   */
  val emailComplete = emailSent.switchMap { emailEvent ->
    (emailEvent as? EmailEvent.EmailSent)?.let { MutableLiveData(Ok(it.result)) }
  }
  /**
   * Emits Ok only for CodeVerified with a non-null accessToken; every other result, or a null
   * token, yields no new value.
   */
  val loginComplete = loginResult.switchMap { loginResult ->
    (loginResult as? EmailCodeResult.CodeVerified)?.accessToken?.let { MutableLiveData(Ok(it)) }
  }
  private val progressVisibilitySource: MutableLiveData<Int> = MutableLiveData()
  val progressVisibility: LiveData<Int> = progressVisibilitySource

  // The entered e-mail address is masked in the tracked error description
  val alertError: LiveData<Ok<EmailErrorData>?> = MediatorLiveData<Ok<EmailErrorData>?>().apply {
    addSource(emailSent) { result ->
      value = when (result) {
        is EmailEvent.InvalidEmail -> Ok(
          EmailErrorData(
            R.string.enter_email_invalid_error_title,
            R.string.enter_email_invalid_error_message,
            EmailEvent.InvalidEmail::class.java.simpleName
          )
        )
        is EmailEvent.ServerError ->
          Ok(
            EmailErrorData(
              R.string.title_error_dialog,
              R.string.generic_message_error_dialog,
              EmailEvent.ServerError::class.java.simpleName
            )
          )
        is ErrorResult -> Ok(
          EmailErrorData(
            R.string.generic_unknown_error_title,
            R.string.enter_email_generic_error_message,
            emailAddress.value?.let { email ->
              result.description?.replace(email, "#####")
            } ?: result.description
          )
        )
        else -> null
      }
    }
    // Works like the e-mail source above, but a CodeErrorWithDescription gets its own wrong e-mail
    // or password strings.
    addSource(loginResult) { result ->
      value = when (result) {
        is EmailCodeResult.CodeErrorWithDescription -> Ok(
          EmailErrorData(
            R.string.enter_email_wrong_email_password_title,
            R.string.enter_email_wrong_email_password_message,
            EmailCodeResult.CodeErrorWithDescription::class.java.simpleName
          )
        )
        is ErrorResult -> Ok(
          EmailErrorData(
            R.string.generic_unknown_error_title,
            R.string.enter_email_generic_error_message,
            emailAddress.value?.let { email ->
              result.description?.replace(email, "#####") ?: result.description
            } ?: result.description
          )
        )
        else -> null
      }
    }
  }
  /**
   * Runs EmailValidator on every change to emailAddress, including null.
   */
  val enableConfirmButton =
    emailAddress.switchMap { email ->
      MutableLiveData(EmailValidator.isValid(email))
    }

  val emailCompleteFlow = MutableSharedFlow<EmailEvent>()
  val loginCompleteFlow = MutableSharedFlow<EmailCodeResult>()

  /**
   * Progress starts hidden; the two calls link each private result LiveData to its public flow.
   */
  init {
    progressVisibilitySource.value = View.GONE
    forwardToFlow(emailSent, emailCompleteFlow)
    forwardToFlow(loginResult, loginCompleteFlow)
  }

  /**
   * Shows progress before the password check; when the password is empty, no login is submitted.
   */
  private fun submitLogin(email: String) {
    progressVisibilitySource.value = View.VISIBLE
    if (!password.value.isNullOrEmpty()) {
      submit(
        LoginWithPasswordUseCase.LoginParams(
          email,
          password.value ?: ""
        ),
        LoginWithPasswordUseCase::class.java,
        loginResultSource,
        error = _error
      )
    }
  }

  /**
   * Does nothing while no address has been entered.
   */
  fun submitEmail() {
    emailAddress.value?.let { email ->
      when (email) {
        // Test account signs in with a password instead of an e-mail code
        "demo.user@example.com" -> {
          submitLogin(email)
        }
        else -> {
          submit(
            SendEmailCodeUseCase.SendEmailCodeParams(email),
            SendEmailCodeUseCase::class.java,
            emailSentSource,
            error = _error
          )
        }
      }
    }
  }

  /**
   * Takes the address as an argument instead of reading emailAddress, and never takes the password
   * route.
   */
  fun sendEmail(email: String) {
    submit(
      SendEmailCodeUseCase.SendEmailCodeParams(email),
      SendEmailCodeUseCase::class.java,
      emailSentSource,
      error = _error
    )
  }

  /**
   * Leaves emailAddress untouched when the bundle has no saved address under KEY_EMAIL.
   */
  override fun restoreState(bundle: Bundle) {
    bundle.getString(KEY_EMAIL)?.let {
      emailAddress.value = it
    }
  }

  /**
   * Writes nothing when no address is set, so restoreState then finds no entry.
   */
  override fun saveState(bundle: Bundle) {
    emailAddress.value?.let { email ->
      bundle.putString(KEY_EMAIL, email)
    }
  }

}
