/*
 * Loads a sharing invitation by token and maps it into a sealed Result for the screen. Every
 * outcome arrives as a Success or a Fail value, so screens branch on the Result type instead of on
 * a stream error.
 */
package com.brarelix.jalrovia.parking.sharing.accept.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Single

class FetchInvitateUseCase(private val repository: SharePlateRepository,
                           useCaseSchedulers: SchedulerProvider
) :
    SingleUseCase<String, FetchInvitateUseCase.Result>(useCaseSchedulers) {

  override fun execute(params: String): Single<Result> {
    // Errors from fetchInvitation and from this mapping are turned into a Fail whose text comes
    // from getServerMessage.
    return repository.fetchInvitation(params).map { response ->
      // An invite is only usable when plate, owner email and token are all present
      val plate = response.plateInfo?.plate
      val email = response.owner?.email
      val token = response.token
      if (plate != null && email != null && token != null) {
        Result.Success(plate, email, token)
      } else {
        // An incomplete response gives a Fail with the default empty message, unlike repository
        // errors.
        Result.Fail()
      }
    }.onErrorReturn { Result.Fail(it.getServerMessage("")) }
  }

  sealed class Result {
    data class Fail(val message: String = "") : Result()
    data class Success(val plate: String, val ownerEmail: String, val token: String) :
        Result()
  }
}
