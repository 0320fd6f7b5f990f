package com.brarelix.jalrovia.parking.today.cinema.domain

import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import proximity.ProximityRepository

/**This use case is used to observer state changes on the Proximity Advertisement**/
class ProximityAdvertsObserverUseCase(
    private val proximityRepository: ProximityRepository,
    schedulers: SchedulerProvider
) : ObservableUseCase<Unit, String>(schedulers) {

    /**
     * Passes the repository's state change stream through unchanged. The String values are not
     * interpreted here.
     */
    override fun execute(params: Unit): Observable<String> = proximityRepository.observationEvents()
}
