/*
 * Outcome of a marketing notification opt-in or opt-out. Both cases carry the requested option, so
 * the caller knows which change succeeded or failed. Fail defaults to the generic error texts.
 */
package com.brarelix.jalrovia.account.viewmodel

import android.content.Context
import com.brarelix.jalrovia.account.R
import java.io.Serializable

sealed class MarketingNotificationResult : Serializable {
  class Success(val optMarketingNotification: OptMarketingNotification) : MarketingNotificationResult()
  class Fail(
    val optMarketingNotification: OptMarketingNotification,
    private val titleId: Int = R.string.title_error_dialog,
    private val messageId: Int = R.string.generic_message_error_dialog,
    private val serverMessage: String? = null,
  ) : MarketingNotificationResult() {
    /**
     * A non-null serverMessage replaces the resource text entirely.
     */
    fun getMessage(context: Context): String = serverMessage ?: context.getString(messageId)
  }
}
