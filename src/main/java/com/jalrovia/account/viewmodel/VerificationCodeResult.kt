/*
 * Describes the outcome of checking a verification code: either success, or a failure with a title
 * and a message that uses server text when present.
 */
package com.jalrovia.account.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovia.account.R
import java.io.Serializable

sealed class VerificationCodeResult : Serializable {

    object Success : VerificationCodeResult()

    class Fail(@StringRes val titleId: Int, @StringRes private val messageId: Int, private val serverMessage: String?) : VerificationCodeResult() {
        fun resolveMessage(context: Context): String {
            return if (serverMessage != null) serverMessage else context.getString(messageId)
        }
    }

    companion object {
        /**
         * Uses the code-verification error string and no server text.
         */
        val defaultFail = Fail(R.string.title_error_dialog, R.string.verify_sms_code_error, null)
    }
}
