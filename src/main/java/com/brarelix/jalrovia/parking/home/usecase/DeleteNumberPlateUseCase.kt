/*
 * Deletes a number plate by passing the string parameter straight to the repository, and reports
 * the outcome as a ResultError value, never as an error signal. On success it clears the cached
 * profile in ParkingManager, and any failure maps to a message with a fixed title.
 */
package com.brarelix.jalrovia.parking.home.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Single

class DeleteNumberPlateUseCase(
        private val parkingRepository: ParkingRepository,
        private val parkingManager: ParkingManager,
        schedulers: SchedulerProvider
) : SingleUseCase<String, ResultError>(schedulers) {
    override fun execute(params: String): Single<ResultError> {
        // doOnComplete comes before the conversion to Single, so the cache is cleared only when
        // the deletion completes and never on error.
        return parkingRepository.deleteNumberPlate(params)
                .doOnComplete { parkingManager.invalidateMiraVanCache() }
                .toSingleDefault<ResultError>(ResultError.NoError)
                .onErrorReturn {
                    val errorMessage = it.getServerMessage("")

                    ResultError.ErrorMessage(
                            R.string.delete_number_plate_generic_error_title,
                            null,
                            errorMessage
                    )
                }
    }
}
