/*
 * Describes the outcome of adding a mobile number. On success it holds the number; on failure it
 * holds a dialog title and a message that uses the server's text when there is any.
 */
package com.jalrovia.account.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovia.account.R
import java.io.Serializable

sealed class AddMobileResult : Serializable {

    data class Success(val phoneNumber: String) : AddMobileResult()

    class Fail(
        @StringRes val titleId: Int,
        @StringRes private val messageId: Int,
        private val serverMessage: String?,
        vararg private val messageParams: Any
    ) : AddMobileResult() {

        fun resolveMessage(context: Context): String {
            return when (serverMessage) {
                // The resource is formatted only when there is no server text, with messageParams
                // spread in as format arguments; defaultFail passes none.
                null -> context.getString(messageId, *messageParams)
                else -> serverMessage
            }
        }
    }

    companion object {
        val defaultFail: Fail = Fail(
            R.string.title_error_dialog,
            R.string.generic_message_error_dialog,
            null
        )
    }
}
