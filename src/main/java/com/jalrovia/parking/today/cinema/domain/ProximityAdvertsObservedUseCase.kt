/*
 * Reports whether a cinema-validation advert was observed at the center the user is present in. It
 * reads the observed adverts once and maps the first one's center id to a slug. It then compares
 * that slug with the presence manager's parsed slug. A match emits true with that advert's cinema
 * zone, and anything else emits false.
 */
package com.jalrovia.parking.today.cinema.domain

import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.parsePresenceState
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.parking.today.cinema.viewmodel.ProximityAdverts
import com.jalrovia.proximity.repo.ProximityAdvertisement
import com.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import com.jalrovia.proximity.repo.ProximityObservation
import com.jalrovia.proximity.repo.ProximityRepository

import io.reactivex.Observable

class ProximityAdvertsObservedUseCase(
  private val proximityRepository: ProximityRepository,
  private val centerPresenceManager: CenterPresenceManager,
  schedulers: Schedulers
) : UseCase<Unit, ProximityAdverts>(
  schedulers
) {
  override fun observable(params: Unit): Observable<ProximityAdverts> {
    return proximityRepository
      .getObservedAdverts(ProximityAdvertisementPurpose.CINEMA_VALIDATION)
      .run {
        // An unknown center id, no presence or no parsed state makes the comparison null, which is
        // not true, so the result is false.
        if (isNotEmpty() && getAdvertsCenterById(
            (first().advertisement as ProximityAdvertisement.CinemaValidation).centerId
          )?.let { it == centerPresenceManager.getCenterPresence()?.parsePresenceState()?.slug } == true
        ) {
          Observable.just(ProximityAdverts(true, getCinemaZone(this)))
        } else {
          Observable.just(ProximityAdverts(false))
        }
      }
  }

  private fun getCinemaZone(observedAdvertsByPurpose: List<ProximityObservation>): Int {
    return (observedAdvertsByPurpose.first().advertisement as ProximityAdvertisement.CinemaValidation).cinemaZone
  }
}
