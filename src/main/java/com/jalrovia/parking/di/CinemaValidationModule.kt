/*
 * Builds the cinema validation screen's view model by passing three use cases, in a fixed order,
 * to the CinemaValidationViewModel constructor.
 */
package com.jalrovia.parking.di

import androidx.lifecycle.ViewModel
import com.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase
import com.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel

class CinemaValidationModule {
  /**
   * Each call makes a new instance. The result is typed only as ViewModel, so callers need a cast
   * to reach cinema-specific members.
   */
  internal fun provideCinemaValidationViewModel(
    cinemaValidationUseCase: CinemaValidationUseCase,
    proximityAdvertsObservedUseCase: ProximityAdvertsObservedUseCase,
    proximityAdvertsUnObservedUseCase: ProximityAdvertsUnObservedUseCase
  ): ViewModel = CinemaValidationViewModel(
      cinemaValidationUseCase,
      proximityAdvertsObservedUseCase,
      proximityAdvertsUnObservedUseCase
  )
}
