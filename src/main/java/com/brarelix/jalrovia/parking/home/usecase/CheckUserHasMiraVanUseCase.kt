/*
 * Reports whether the parking profile fetched through ParkingManager has an owned or accepted
 * vehicle. Any fetch error becomes an Output with a null result instead of an error.
 */
package com.brarelix.jalrovia.parking.home.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Single

/**
 * Parking:
 * Utility usecase to check if the user has associated vehicles with their parking profile
 */
class CheckUserHasMiraVanUseCase(
        private val parkingManager: ParkingManager,
        schedulers: SchedulerProvider
) : SingleUseCase<Unit, CheckUserHasMiraVanUseCase.Output>(schedulers) {

    override fun execute(params: Unit): Single<Output> =
            parkingManager.fetchMiraVan()
                    .map { Output(it.hasOwnedOrAcceptedVehicle()) }
                    .onErrorReturn { Output() }

    /**
     * result is null only when the fetch failed, which lets callers tell "unknown" apart from
     * false.
     */
    data class Output(val result: Boolean? = null)
}
