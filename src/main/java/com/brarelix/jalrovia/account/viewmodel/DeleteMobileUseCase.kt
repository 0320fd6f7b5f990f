/*
 * Deletes the user's mobile numbers and always emits a DeleteMobileResult rather than an error.
 */
package com.brarelix.jalrovia.account.viewmodel

import app.account.UserProfileService
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Single

class DeleteMobileUseCase(
  private val accountManager: UserProfileService,
  useCaseSchedulers: SchedulerProvider
) : SingleUseCase<Unit, DeleteMobileResult>(useCaseSchedulers) {
  override fun execute(params: Unit): Single<DeleteMobileResult> {
    // notifyChanged sits in doOnComplete, so listeners hear about the change only after a
    // successful delete.
    return accountManager.deleteMobileNumbers().doOnComplete {
      accountManager.notifyChanged()
    }.toSingleDefault(DeleteMobileResult.Success as DeleteMobileResult).onErrorReturn { toDeleteFailResult(it) }
  }

  /**
   * A non-empty server message becomes a Fail whose messageId of 0 is never resolved, because
   * getMessage returns the server text first.
   */
  private fun toDeleteFailResult(error: Throwable): DeleteMobileResult {
    val message = error.getServerMessage("")
    return if (message.isNullOrEmpty()) DeleteMobileResult.getDeleteFail() else
      DeleteMobileResult.Fail(R.string.error_dialog_title, 0, message)
  }
}
