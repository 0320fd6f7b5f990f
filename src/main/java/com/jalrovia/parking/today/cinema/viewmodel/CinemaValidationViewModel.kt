/*
 * Exposes cinema validation and proximity advert state to the UI. Each request goes to the
 * UseCaseViewModel base through submit, which is given the input, the use case class to run and
 * the LiveData to publish into. The three use cases passed to the constructor are forwarded to the
 * base, and each submit call selects one by its class. Only this class writes the mutable backing
 * fields, while observers read the LiveData views.
 */
package com.jalrovia.parking.today.cinema.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalrovia.analytics.AnalyticsTileContext
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase

class CinemaValidationViewModel(
    cinemaValidationUseCase: CinemaValidationUseCase,
    proximityAdvertsObservedUseCase: ProximityAdvertsObservedUseCase,
    proximityAdvertsUnObservedUseCase: ProximityAdvertsUnObservedUseCase
) : UseCaseViewModel(
    cinemaValidationUseCase,
    proximityAdvertsObservedUseCase,
    proximityAdvertsUnObservedUseCase
) {
    private val _cinemaValidationResult = MutableLiveData<CinemaValidationResult>()
    val cinemaValidationResult: LiveData<CinemaValidationResult>
        get() = _cinemaValidationResult

    private val _proximityAdverts = MutableLiveData<ProximityAdverts>()
    val proximityAdverts: LiveData<ProximityAdverts>
        get() = _proximityAdverts

    /**
     * This writes to the same _proximityAdverts as onProximityAdvertUnObserved, so observers see
     * only the latest result and cannot tell which call produced it.
     */
    fun onProximityAdvertObserved(): String =
        submit(Unit, ProximityAdvertsObservedUseCase::class.java, _proximityAdverts)

    fun onProximityAdvertUnObserved(): String =
        submit(Unit, ProximityAdvertsUnObservedUseCase::class.java, _proximityAdverts)

    fun requestCinemaValidation(analyticsTileContext: AnalyticsTileContext): String =
        submit(analyticsTileContext, CinemaValidationUseCase::class.java, _cinemaValidationResult)
}
