/*
 * Supplies the parking carousel items by mapping each list the repository emits, adding an
 * add-plate entry when fewer than MAX_PLATES account plates are present and then sorting the
 * result. Errors from the repository stream are turned into a fallback list: the repository's
 * session error items or a single add-plate item.
 */
package com.jalrovia.parking.home.timer

import com.brarelix.jalrovia.parkdentity.repo.ParkingSessionException
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.parking.repo.ParkingUiRepository
import com.jalrovia.parking.viewmodel.AddPlateItem
import com.jalrovia.parking.viewmodel.ParkingItem
import com.jalrovia.parking.viewmodel.ParkingItemsUseCase
import com.jalrovia.parking.viewmodel.PlateItem

import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.Observable

import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource

class CarouselItemsUseCase(
    parkingRepository: ParkingUiRepository,
    schedulers: Schedulers
) : ParkingItemsUseCase(parkingRepository, schedulers) {
    companion object {
        /**
         * The plate limit; it is also passed to AddPlateItem as a string.
         */
        private const val MAX_PLATES = 2
    }
    /**
     * onErrorReturn emits one fallback list and then completes, so later repository updates are
     * not seen by this subscription.
     */
    override fun observable(params: Unit): Observable<List<ParkingItem>> = parkingRepository.parkingItems
        .map(AccountPlateSorter)
        // Parking session errors, alone or inside a composite exception, map to the session error items;
        // any other error falls back to a single add-plate item
        .onErrorReturn { throwable ->
            val hasActiveParkingInCompositeException = throwable is CompositeException &&
                    throwable.exceptions.filterIsInstance(ParkingSessionException::class.java).isNotEmpty()
            if (hasActiveParkingInCompositeException || throwable is ParkingSessionException) {
                parkingRepository.getParkingSessionErrorItems()
            } else {
                listOf(AddPlateItem(MAX_PLATES.toString()))
            }
        }

    /**
     * Appends an add-plate item when fewer than MAX_PLATES account plates exist, then sorts the items
     */
    private object AccountPlateSorter : Function<List<ParkingItem>, List<ParkingItem>> {
        override fun apply(parkingItems: List<ParkingItem>): List<ParkingItem> {
            // Every item is cast to PlateItem, so the incoming list must hold only PlateItem
            // instances.
            val accountPlates = parkingItems.filter { (it as PlateItem).vehicleSource == VehicleSource.ACCOUNT }
            // One account plate gives 1 < 2, so an add-plate item is appended before sorting. Two
            // or more account plates leave the list as it is and only sort it.
            return if (accountPlates.size < MAX_PLATES) {
                parkingItems.toMutableList().apply {
                    add(AddPlateItem(MAX_PLATES.toString()))
                    sort()
                }
            } else {
                parkingItems.sorted()
            }
        }
    }
}
