/*
 * Removes a vehicle share through the repository and turns the outcome into a ResultError, so
 * callers get a success value instead of an Rx error. When the removal completes, the parking
 * profile cache is invalidated before NoError is emitted.
 */
package com.brarelix.jalrovia.parking.sharing.management.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.util.getServerMessage

import io.reactivex.rxjava3.core.Single

class RemoveVehicleShareUseCase(
    private val repository: SharePlateRepository,
    private val parkingManager: ParkingManager,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<String, ResultError>(useCaseSchedulers) {

    override fun execute(params: String): Single<ResultError> =
        repository.removeVehicleShare(params)
            .doOnComplete {
                // the cached parking profile no longer reflects the removed share
                parkingManager.invalidateMiraVanCache()
            }
            .toSingleDefault(ResultError.NoError as ResultError)
            .onErrorReturn {
                val message = it.getServerMessage("")

                // An error with no usable server message falls back to the default error.
                // Otherwise the message is shown under the generic unknown-error title.
                if (message.isNullOrEmpty()) {
                    ResultError.default
                } else {
                    ResultError.ErrorMessage(
                        R.string.generic_unknown_error_title,
                        null,
                        message
                    )
                }
            }

}
