/*
 * Creates CinemaValidationViewModel instances through Dagger's Factory interface, wiring in four
 * domain use cases: the cinema validation use case and the observer, observed and unobserved
 * proximity-advert use cases. Each provider field holds one of these. get resolves all four and
 * hands them to newInstance, which calls the view model constructor in the same order. When these
 * providers are backed by the domain factories, getting one view model also resolves their
 * repositories, analytics client, presence manager and schedulers.
 */
package com.brarelix.jalrovia.parking.today.cinema.viewmodel;

import com.brarelix.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase;
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase;
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObserverUseCase;
import com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinemaValidationViewModel_Factory implements Factory<CinemaValidationViewModel> {
  private final Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider;

  private final Provider<ProximityAdvertsObserverUseCase> proximityAdvertsObserverUseCaseProvider;

  private final Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider;

  private final Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider;

  /**
   * The argument order is the same here, in create and in newInstance. The four use case types are
   * all distinct, so swapping two of them, such as the Observer and Observed providers, fails to
   * compile instead of silently miswiring.
   */
  public CinemaValidationViewModel_Factory(
      Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider,
      Provider<ProximityAdvertsObserverUseCase> proximityAdvertsObserverUseCaseProvider,
      Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider,
      Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider) {
    this.cinemaValidationUseCaseProvider = cinemaValidationUseCaseProvider;
    this.proximityAdvertsObserverUseCaseProvider = proximityAdvertsObserverUseCaseProvider;
    this.proximityAdvertsObservedUseCaseProvider = proximityAdvertsObservedUseCaseProvider;
    this.proximityAdvertsUnObservedUseCaseProvider = proximityAdvertsUnObservedUseCaseProvider;
  }

  @Override
  public CinemaValidationViewModel get() {
    // Each call resolves the four use case providers and builds a new view model around them.
    return newInstance(cinemaValidationUseCaseProvider.get(), proximityAdvertsObserverUseCaseProvider.get(), proximityAdvertsObservedUseCaseProvider.get(), proximityAdvertsUnObservedUseCaseProvider.get());
  }

  public static CinemaValidationViewModel_Factory create(
      Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider,
      Provider<ProximityAdvertsObserverUseCase> proximityAdvertsObserverUseCaseProvider,
      Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider,
      Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider) {
    return new CinemaValidationViewModel_Factory(cinemaValidationUseCaseProvider, proximityAdvertsObserverUseCaseProvider, proximityAdvertsObservedUseCaseProvider, proximityAdvertsUnObservedUseCaseProvider);
  }

  /**
   * Static entry point for building the view model from use cases that are already constructed,
   * for example in code that wires them by hand.
   */
  public static CinemaValidationViewModel newInstance(
      CinemaValidationUseCase cinemaValidationUseCase,
      ProximityAdvertsObserverUseCase proximityAdvertsObserverUseCase,
      ProximityAdvertsObservedUseCase proximityAdvertsObservedUseCase,
      ProximityAdvertsUnObservedUseCase proximityAdvertsUnObservedUseCase) {
    return new CinemaValidationViewModel(cinemaValidationUseCase, proximityAdvertsObserverUseCase, proximityAdvertsObservedUseCase, proximityAdvertsUnObservedUseCase);
  }
}
