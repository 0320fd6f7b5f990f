/*
 * Shared base for use cases that produce the parking list from a ParkingUiRepository. Each
 * subclass supplies observable and reaches the repository through the protected field.
 */
package com.jalrovia.parking.viewmodel

import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.parking.repo.ParkingUiRepository
import io.reactivex.Observable

abstract class ParkingItemsUseCase(
    protected val parkingRepository: ParkingUiRepository,
    schedulers: Schedulers
) : UseCase<Unit, List<ParkingItem>>(schedulers) {

    abstract override fun observable(params: Unit): Observable<List<ParkingItem>>
}
