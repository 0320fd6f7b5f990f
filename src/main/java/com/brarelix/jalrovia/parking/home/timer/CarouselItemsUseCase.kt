package com.brarelix.jalrovia.parking.home.timer

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.repo.ParkingSessionException
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository
import com.brarelix.jalrovia.parking.viewmodel.AddPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingItemsUseCase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.CompositeException

/**
 * Returns the carousel items list.
 * The parking items are sorted, with an add plate tile added when fewer than two plates come from the account.
 * On a parking session error the session error items are returned, on any other error a list with only an add plate tile.
 */
class CarouselItemsUseCase(
    parkingRepository: ParkingUiRepository,
    schedulers: SchedulerProvider
) : ParkingItemsUseCase(parkingRepository, schedulers) {

    /**
     * Errors are swapped for a fallback list by onErrorReturn, so the stream emits it and
     * completes instead of failing.
     */
    override fun execute(params: Unit): Observable<List<ParkingItem>> =
        parkingRepository.getParkingItems()
            .map(AccountPlateSorter.instance)
            .onErrorReturn { handleError(it) }

    private fun handleError(throwable: Throwable): List<ParkingItem> {
        // A composite error still counts as a session error if any of its inner exceptions is a
        // ParkingSessionException.
        if (throwable is CompositeException) {
            val errors = throwable.exceptions.filterIsInstance<ParkingSessionException>()
            if (errors.isNotEmpty()) {
                return parkingRepository.getParkingSessionErrorItems()
            }
        }
        if (throwable is ParkingSessionException) {
            return parkingRepository.getParkingSessionErrorItems()
        }
        // Any other error shows only the add plate tile.
        return listOf(AddPlateItem("2"))
    }

    companion object {
        private const val MAX_PLATES = 2
    }
}
