/*
 * Builds CinemaValidationViewModel instances for Dagger's Factory interface. Three use-case
 * Providers are held from construction. Each get() call asks every provider for an instance and
 * passes the three results, in constructor order, to newInstance. Whether the use cases are shared
 * or fresh for each view model depends on the providers supplied, not on this class.
 */
package com.jalrovia.parking.today.cinema.viewmodel;

import com.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase;
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase;
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond the three final providers, so one factory can serve any number of get()
 * calls.
 */
public final class CinemaValidationViewModel_Factory implements Factory<CinemaValidationViewModel> {
  private final Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider;

  private final Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider;

  private final Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider;

  public CinemaValidationViewModel_Factory(
      Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider,
      Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider,
      Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider) {
    this.cinemaValidationUseCaseProvider = cinemaValidationUseCaseProvider;
    this.proximityAdvertsObservedUseCaseProvider = proximityAdvertsObservedUseCaseProvider;
    this.proximityAdvertsUnObservedUseCaseProvider = proximityAdvertsUnObservedUseCaseProvider;
  }

  /**
   * Static equivalent of the constructor. It calls no provider, so no use case is created until
   * get() runs.
   */
  public static CinemaValidationViewModel_Factory create(
      Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider,
      Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider,
      Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider) {
    return new CinemaValidationViewModel_Factory(cinemaValidationUseCaseProvider, proximityAdvertsObservedUseCaseProvider, proximityAdvertsUnObservedUseCaseProvider);
  }

  /**
   * Builds a view model directly from ready instances without any provider. get() delegates here,
   * so both paths construct the view model the same way.
   */
  public static CinemaValidationViewModel newInstance(CinemaValidationUseCase cinemaValidationUseCase,
      ProximityAdvertsObservedUseCase proximityAdvertsObservedUseCase,
      ProximityAdvertsUnObservedUseCase proximityAdvertsUnObservedUseCase) {
    return new CinemaValidationViewModel(cinemaValidationUseCase, proximityAdvertsObservedUseCase, proximityAdvertsUnObservedUseCase);
  }

  @Override
  public CinemaValidationViewModel get() {
    // Providers are queried left to right on every call, so a provider that creates new objects
    // yields new use cases for each view model.
    return newInstance(cinemaValidationUseCaseProvider.get(), proximityAdvertsObservedUseCaseProvider.get(), proximityAdvertsUnObservedUseCaseProvider.get());
  }
}
