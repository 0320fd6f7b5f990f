/*
 * Reports whether a cinema-validation advert is currently observed at the center the user is
 * present in. It maps the first observation's cinema code to a center slug and compares it with
 * the selected center's slug. The selected center counts only when presence reports isPresent
 * true. On a match it returns true with the first observation's screen code as the zone; otherwise
 * it returns false.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain

import app.centerselection.CenterPresenceManager
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.ProximityAdverts
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisement
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import io.reactivex.rxjava3.core.Single
import proximity.ProximityObservation
import proximity.ProximityRepository

class ProximityAdvertsObservedUseCase(
    private val proximityRepository: ProximityRepository,
    private val centerPresenceManager: CenterPresenceManager,
    schedulers: SchedulerProvider,
) : SingleUseCase<Unit, ProximityAdverts>(schedulers) {

    override fun execute(params: Unit): Single<ProximityAdverts> {
        val observedAdvertsByPurpose =
            proximityRepository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION)

        if (observedAdvertsByPurpose.isNotEmpty()) {
            val cinemaValidation =
                observedAdvertsByPurpose.first().advertisement as ProximityAdvertisement.CinemaValidation
            val observedAdvertCenterId = cinemaValidation.cinemaCode
            val presentCenter: Center? = centerPresenceManager.selectedCenter.takeIf { centerPresenceManager.presence?.isPresent == true }
            // An unmapped cinema code gives null, and a missing present center makes the
            // comparison false, so both fall through to false. For example, cinema code 1 matches
            // only a present center whose slug is newmarket.
            if (getAdvertsCenterById(observedAdvertCenterId)?.let { it == presentCenter?.slug } == true) {
                val cinemaZone = getCinemaZone(observedAdvertsByPurpose)
                return Single.just(ProximityAdverts(true, cinemaZone))
            }
        }
        return Single.just(ProximityAdverts(false))
    }

    private fun getCinemaZone(observedAdvertsByPurpose: List<ProximityObservation>): Int {
        val cinemaValidation =
            observedAdvertsByPurpose.first().advertisement as ProximityAdvertisement.CinemaValidation
        return cinemaValidation.screenCode
    }
}
