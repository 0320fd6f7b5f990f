/*
 * Base for use cases that take no input and emit the list of parking items. Subclasses implement
 * execute using the shared parkingRepository, and the schedulers are passed up to
 * ObservableUseCase.
 */
package com.brarelix.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository
import io.reactivex.rxjava3.core.Observable

abstract class ParkingItemsUseCase(protected val parkingRepository: ParkingUiRepository, schedulers: SchedulerProvider) : ObservableUseCase<Unit, List<ParkingItem>>(schedulers) {
    abstract override fun execute(params: Unit): Observable<List<ParkingItem>>
}
