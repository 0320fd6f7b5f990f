/*
 * Exposes three read-only LiveData streams to the UI and fills each one by handing the base
 * class's submit an input, a use case class and a target. onInit starts the proximity event
 * stream, the two advert methods refresh zone state, and requestCinemaValidation passes the tile's
 * analytics context to the validation use case. The constructor passes all four use cases to the
 * base class, and each public method names one of them by class.
 */
package com.brarelix.jalrovia.parking.today.cinema.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.analytics.AnalyticsTileContext
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObserverUseCase
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase

class CinemaValidationViewModel(
    cinemaValidationUseCase: CinemaValidationUseCase,
    proximityAdvertsObserverUseCase: ProximityAdvertsObserverUseCase,
    proximityAdvertsObservedUseCase: ProximityAdvertsObservedUseCase,
    proximityAdvertsUnObservedUseCase: ProximityAdvertsUnObservedUseCase
) : BaseViewModel(cinemaValidationUseCase, proximityAdvertsObserverUseCase, proximityAdvertsObservedUseCase, proximityAdvertsUnObservedUseCase) {

    /**
     * The mutable backing fields stay private so only this view model writes to them, while views
     * see them only as LiveData.
     */
    private val _cinemaValidationResult = MutableLiveData<CinemaValidationResult>()
    val cinemaValidationResult: LiveData<CinemaValidationResult> = _cinemaValidationResult

    private val _proximityAdverts = MutableLiveData<ProximityAdverts>()
    val proximityAdverts: LiveData<ProximityAdverts> = _proximityAdverts

    private val _proximityEvent = MutableLiveData<String>()
    val proximityEvent: LiveData<String> = _proximityEvent

    fun onInit() {
        // Each proximity event name the observer use case emits is posted; LiveData keeps the
        // last one, so a late observer still receives it.
        submit(Unit, ProximityAdvertsObserverUseCase::class.java, _proximityEvent)
    }
    fun onProximityAdvertObserved() {
        submit(Unit, ProximityAdvertsObservedUseCase::class.java, _proximityAdverts)
    }

    /**
     * This writes to the same LiveData as onProximityAdvertObserved, so observers get one merged
     * stream of zone state from both use cases.
     */
    fun onProximityAdvertUnObserved() {
        submit(Unit, ProximityAdvertsUnObservedUseCase::class.java, _proximityAdverts)
    }

    fun requestCinemaValidation(analyticsTileContext: AnalyticsTileContext) {
        submit(analyticsTileContext, CinemaValidationUseCase::class.java, _cinemaValidationResult)
    }
}
