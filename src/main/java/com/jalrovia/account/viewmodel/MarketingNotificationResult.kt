/*
 * Reports the outcome of changing a marketing notification option, carrying the option that was
 * requested in both success and failure.
 */
package com.jalrovia.account.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovia.account.R
import java.io.Serializable

sealed class MarketingNotificationResult : Serializable {

    class Success(
        val optMarketingNotification: OptMarketingNotification
    ) : MarketingNotificationResult()

    /**
     * Every field except the option has a default, so Fail(option) alone gives the generic error
     * title and message with no server text.
     */
    class Fail(
        val optMarketingNotification: OptMarketingNotification,
        @StringRes private val titleId : Int = R.string.title_error_dialog,
        @StringRes private val messageId : Int =  R.string.generic_message_error_dialog,
        private val  serverMessage : String? = null

    ) : MarketingNotificationResult() {
        fun resolveMessage(context: Context): String {
            return when (serverMessage) {
                null ->
                    context.getString(messageId)
                else->
                    serverMessage

            }

        }
    }
}
