/*
 * Emits one flag that is false only when no cinema-validation advert is observed but at least one
 * is unobserved; every other case, both lists empty included, gives true.
 */
package com.jalrovia.parking.today.cinema.domain

import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.parking.today.cinema.viewmodel.ProximityAdverts
import com.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import com.jalrovia.proximity.repo.ProximityRepository

import io.reactivex.Observable

class ProximityAdvertsUnObservedUseCase(
  private val proximityRepository: ProximityRepository,
  schedulers: Schedulers
) : UseCase<Unit, ProximityAdverts>(
  schedulers
) {
  override fun observable(params: Unit): Observable<ProximityAdverts> {
    // The unobserved list is read only when the observed one is empty, since && short-circuits.
    return (proximityRepository
      .getObservedAdverts(ProximityAdvertisementPurpose.CINEMA_VALIDATION).isEmpty() &&
      !proximityRepository.getUnobservedAdverts(ProximityAdvertisementPurpose.CINEMA_VALIDATION).isEmpty())
      .run {
        if (this) {
          Observable.just(ProximityAdverts(false))
        } else {
          Observable.just(ProximityAdverts(true))
        }
      }
  }
}
