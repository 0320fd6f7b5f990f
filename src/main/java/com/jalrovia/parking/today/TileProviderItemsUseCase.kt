/*
 * Supplies the item list used by Today tiles. It takes the repository's parking items and sorts
 * them. Any error is turned into an empty list, which clears the tiles instead of passing the
 * error on.
 */
package com.jalrovia.parking.today

import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.parking.repo.ParkingUiRepository
import com.jalrovia.parking.viewmodel.ParkingItem
import com.jalrovia.parking.viewmodel.ParkingItemsUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function

class TileProviderItemsUseCase(
    parkingRepository: ParkingUiRepository,
    schedulers: Schedulers
) : ParkingItemsUseCase(parkingRepository, schedulers) {

    override fun observable(params: Unit): Observable<List<ParkingItem>> =
        parkingRepository.getParkingItems()
            .map(ItemSorter)
            .onErrorReturn(EmptyItemsOnError)

    private object ItemSorter : Function<List<ParkingItem>, List<ParkingItem>> {
        // Uses the natural ordering of `ParkingItem`.
        override fun apply(parkingItems: List<ParkingItem>): List<ParkingItem> = parkingItems.sorted()
    }

    private object EmptyItemsOnError : Function<Throwable, List<ParkingItem>> {
        /**
         * After this empty list is emitted, the stream completes, and later repository emissions
         * are not seen.
         */
        override fun apply(it: Throwable): List<ParkingItem> = emptyList()
    }
}
