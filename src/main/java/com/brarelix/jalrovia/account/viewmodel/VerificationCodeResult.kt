/*
 * Outcome of verifying an SMS code. Fail prefers the server message over its resource string. One
 * shared instance covers a blank code or an error without a message.
 */
package com.brarelix.jalrovia.account.viewmodel

import android.content.Context
import com.brarelix.jalrovia.account.R
import java.io.Serializable

sealed class VerificationCodeResult : Serializable {

  companion object {
    private val verifyFail = Fail(R.string.title_error_dialog, R.string.verify_sms_code_error, null)
    fun getVerifyFail() = verifyFail
  }

  object Success : VerificationCodeResult()
  class Fail(val titleId: Int, private val messageId: Int, private val serverMessage: String?) : VerificationCodeResult() {
    fun getMessage(context: Context): String = serverMessage ?: context.getString(messageId)
  }
}
