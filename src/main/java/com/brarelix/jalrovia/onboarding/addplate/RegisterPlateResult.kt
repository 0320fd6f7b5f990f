/*
 * Models the outcome of plate registration as a serializable sealed type: a singleton Success or a
 * Fail holding a title resource plus a message resource or literal text.
 */
package com.brarelix.jalrovia.onboarding.addplate

import android.content.Context
import androidx.annotation.StringRes
import com.brarelix.jalrovia.onboarding.R
import java.io.Serializable

sealed class RegisterPlateResult : Serializable {

    companion object {
        val defaultFail = Fail(R.string.title_error_dialog, R.string.generic_message_error_dialog)
    }

    object Success : RegisterPlateResult() {
        // Keeps the single instance after deserialization
        private fun readResolve(): Any = Success
    }
    class Fail(
        @StringRes val titleId: Int,
        @StringRes private val messageId: Int? = null,
        private val messageStr: String? = null
    ) : RegisterPlateResult() {
        fun getMessage(context: Context): String {
            // The resource ID takes precedence over messageStr; with neither set the message is an
            // empty string.
            return (messageId?.let { context.getString(it) } ?: messageStr).orEmpty()
        }
    }
}
