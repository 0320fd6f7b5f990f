/*
 * Removes a vehicle share identified by a token string and turns the outcome into a GenericResult
 * stream. The repository call is chained, and its completion becomes a single Success. Any error
 * becomes an Error result through the mapper, so the returned observable emits one result instead
 * of failing.
 */
package com.jalrovia.parking.sharing.management.usecase

import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.core.error.ErrorMessages
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.design.result.GenericResult
import com.jalrovia.parking.ui.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class RemoveVehicleShareUseCase(
    private val repository: ShareRepository,
    private val accountManager: AccountManager,
    useCaseSchedulers: Schedulers
) : UseCase<String, GenericResult>(useCaseSchedulers) {

    override fun observable(params: String): Observable<GenericResult> {
        val fetchProfile =
            repository.removeVehicle(params).h { accountManager.refresh() }

        return fetchProfile.toSingleDefault(GenericResult.Success as GenericResult)
            .onErrorReturn(ErrorResultMapper)
            .toObservable()
    }

    private object ErrorResultMapper : Function<Throwable, GenericResult> {
        override fun apply(it: Throwable): GenericResult {
            val throwableMessage = ErrorMessages.message(it, "")

            // A null or empty message gives the generic error; otherwise the message is carried
            // under the unknown-error title, with null passed as the second argument.
            return if (throwableMessage.isNullOrEmpty()) {
                GenericResult.Error.generic()
            } else {
                GenericResult.Error(
                    R.string.generic_unknown_error_title,
                    null,
                    throwableMessage
                )
            }
        }
    }
}
