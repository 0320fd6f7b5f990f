/*
 * Reports whether cinema-validation adverts still count as available. It returns false only when
 * no current observation remains and at least one expired observation exists, meaning the adverts
 * were seen and have gone. With any current observation, or with nothing current and nothing
 * expired, it returns true.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.ProximityAdverts
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import io.reactivex.rxjava3.core.Single
import proximity.ProximityRepository

class ProximityAdvertsUnObservedUseCase(
    private val proximityRepository: ProximityRepository,
    schedulers: SchedulerProvider,
) : SingleUseCase<Unit, ProximityAdverts>(schedulers) {

    override fun execute(params: Unit): Single<ProximityAdverts> {
        return if (proximityRepository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION)
                .isEmpty() && proximityRepository.expiredObservations(
                ProximityAdvertisementPurpose.CINEMA_VALIDATION
            ).isNotEmpty()
        ) {
            Single.just(ProximityAdverts(false))
        } else {
            Single.just(ProximityAdverts(true))
        }
    }
}
