/*
 * Outcome of adding a mobile number, serializable so it can be passed between components. Fail
 * builds its text when asked: a server message wins, otherwise the message resource is formatted
 * with messageParams. One generic Fail instance is shared.
 */
package com.brarelix.jalrovia.account.viewmodel

import android.content.Context
import com.brarelix.jalrovia.account.R
import java.io.Serializable

sealed class AddMobileResult : Serializable {

  companion object {
    private val genericFail = Fail(R.string.title_error_dialog, R.string.generic_message_error_dialog, null)
    fun getGenericFail() = genericFail
  }

  data class Success(val phoneNumber: String) : AddMobileResult()
  class Fail(val titleId: Int, private val messageId: Int, private val serverMessage: String?, private vararg val messageParams: Any) : AddMobileResult() {
    fun getMessage(context: Context): String = serverMessage ?: context.getString(messageId, *messageParams)
  }
}
