/*
 * Outcome of removing the user's mobile numbers. Fail shows the server message when present,
 * otherwise its resource string. One shared instance covers the default deletion failure.
 */
package com.brarelix.jalrovia.account.viewmodel

import android.content.Context
import com.brarelix.jalrovia.account.R
import java.io.Serializable

sealed class DeleteMobileResult : Serializable {

  companion object {
    private val deleteFail = Fail(R.string.title_error_dialog, R.string.delete_phone_number_error, null)
    fun getDeleteFail() = deleteFail
  }

  object Success:DeleteMobileResult()
  class Fail(private val titleId: Int, private val messageId: Int, private val serverMessage: String?) : DeleteMobileResult() {
    fun getMessage(context: Context): String = serverMessage ?: context.getString(messageId)
  }
}
