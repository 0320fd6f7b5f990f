package com.brarelix.jalrovia.parking.today

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingItemsUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Provide [ParkingItem]s from the [ParkingUiRepository], and then apply sort criteria to the items retrieved before posting the result.
 * If error, return empty.
 *
 */
class TileProviderItemsUseCase(
    parkingRepository: ParkingUiRepository,
    schedulers: SchedulerProvider
) : ParkingItemsUseCase(parkingRepository, schedulers) {

    override fun execute(params: Unit): Observable<List<ParkingItem>> {
        // Sorted by ParkingItem's natural ordering. After an error the stream emits one empty list
        // and completes, so no later updates arrive.
        return parkingRepository.getParkingItems()
            .map { parkingItems -> parkingItems.sorted() }
            .onErrorReturn { emptyList() }
    }
}
