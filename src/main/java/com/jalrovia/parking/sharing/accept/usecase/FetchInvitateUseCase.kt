/*
 * Fetches the invitation for a token and reduces it to a Result: Success when plate, owner email
 * and token are all present, otherwise Fail, so subscribers get a value rather than an error.
 */
package com.jalrovia.parking.sharing.accept.usecase

import com.brarelix.jalrovia.core.error.ErrorMessages
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class FetchInvitateUseCase(
    private val repository: ShareRepository,
    useCaseSchedulers: Schedulers
) : UseCase<String, FetchInvitateUseCase.Result>(useCaseSchedulers) {

    sealed class Result {
        data class Success(val plate: String, val ownerEmail: String, val token: String) :
            Result()

        data class Fail(val message: String = "") : Result()
    }

    override fun observable(params: String): Observable<Result> {
        // Repository errors are turned into Fail carrying ErrorMessages.messageFor's text further
        // down.
        return repository
            .fetchInvitation(params)
            .map {
                val plate = it.plateInfo?.plate
                val email = it.owner?.email
                val token = it.token
                // Any missing field, for example a null owner, yields Fail with the empty default
                // message.
                if (plate != null && email != null && token != null) {
                    Result.Success(plate, email, token)
                } else {
                    Result.Fail()
                }
            }
            .onErrorReturn { Result.Fail(ErrorMessages.messageFor(it, "")) }
            .toObservable()
    }
}
