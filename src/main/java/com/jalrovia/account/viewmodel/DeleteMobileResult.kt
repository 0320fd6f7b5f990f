/*
 * Describes the outcome of deleting a mobile number: either a bare success, or a failure whose
 * message is the server's text when present.
 */
package com.jalrovia.account.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovia.account.R
import java.io.Serializable

sealed class DeleteMobileResult : Serializable {

    object Success : DeleteMobileResult()

    class Fail(
        @StringRes private val titleId: Int,
        @StringRes private val messageId: Int,
        private val serverMessage: String?
    ) : DeleteMobileResult() {

        fun resolveMessage(context: Context): String {
            return when (serverMessage) {
                // When there is no server text, the fixed resource is used; defaultFail always
                // takes this branch with the delete-number error string.
                null ->
                    context.getString(messageId)
                else ->
                    serverMessage
            }
        }

    }

    companion object {
        val defaultFail: Fail = Fail(
            R.string.title_error_dialog,
            R.string.delete_phone_number_error,
            null
        )
    }
}
