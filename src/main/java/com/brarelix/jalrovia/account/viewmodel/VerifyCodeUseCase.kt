/*
 * Checks a user-entered SMS code against the profile service and always emits a
 * VerificationCodeResult rather than an error.
 */
package com.brarelix.jalrovia.account.viewmodel

import app.account.UserProfileService
import app.profile.VerificationCodeInput
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Single

/**
 * A useCase class to verify the validation code got to user mobile phone.
 */
class VerifyCodeUseCase(
  private val accountManager: UserProfileService,
  schedulers: SchedulerProvider
) : SingleUseCase<VerificationCodeInput, VerificationCodeResult>(schedulers) {
  /**
   * Delegates to verifyCode, which callers can also invoke directly without the base class.
   */
  override fun execute(params: VerificationCodeInput): Single<VerificationCodeResult> = verifyCode(params)

  fun verifyCode(params: VerificationCodeInput): Single<VerificationCodeResult> {
    val code = params.smsCode
    return when {
      // A null or blank code skips the service and returns the shared verification failure at
      // once. For a real code, completion maps to Success and any error maps to a Fail.
      !code.isNullOrBlank() -> accountManager.verifyMobileNumber(params.smsCode).toSingleDefault(VerificationCodeResult.Success as VerificationCodeResult).onErrorReturn {
        toVerifyFailResult(it)
      }
      else -> Single.just(VerificationCodeResult.getVerifyFail())
    }
  }

  /**
   * An error whose message is null or empty falls back to the shared failure. Otherwise the server
   * text is shown under the error_dialog_title title.
   */
  private fun toVerifyFailResult(error: Throwable): VerificationCodeResult {
    val message = error.getServerMessage("")
    return if (message.isNullOrEmpty()) VerificationCodeResult.getVerifyFail() else
      VerificationCodeResult.Fail(R.string.error_dialog_title, 0, message)
  }
}
