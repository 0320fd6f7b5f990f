/*
 * Dagger Factory that supplies the cinema validation ViewModel as a plain ViewModel. get resolves
 * one CinemaValidationUseCase, one ProximityAdvertsObservedUseCase and one
 * ProximityAdvertsUnObservedUseCase from their providers. It passes them with the module to the
 * static provide method, which delegates to CinemaValidationModule and rejects a null result.
 * Nothing is cached, so every get call asks the module again.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModel;

import com.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase;
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase;
import com.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CinemaValidationModule_ProvideCinemaValidationViewModel$parkingUi_releaseFactory implements Factory<ViewModel> {
  /**
   * Module instance whose provide method actually builds the ViewModel; the factory only forwards
   * to it.
   */
  private final CinemaValidationModule module;

  /**
   * The dependencies are held as Providers rather than instances, so each one is resolved only
   * when get runs.
   */
  private final Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider;

  private final Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider;

  private final Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider;

  /**
   * Stores the module and the three providers; none of them is called until get.
   */
  public CinemaValidationModule_ProvideCinemaValidationViewModel$parkingUi_releaseFactory(
      CinemaValidationModule module,
      Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider,
      Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider,
      Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider) {
    this.module = module;
    this.cinemaValidationUseCaseProvider = cinemaValidationUseCaseProvider;
    this.proximityAdvertsObservedUseCaseProvider = proximityAdvertsObservedUseCaseProvider;
    this.proximityAdvertsUnObservedUseCaseProvider = proximityAdvertsUnObservedUseCaseProvider;
  }

  /**
   * Static builder that behaves the same as the public constructor.
   */
  public static CinemaValidationModule_ProvideCinemaValidationViewModel$parkingUi_releaseFactory create(
      CinemaValidationModule module,
      Provider<CinemaValidationUseCase> cinemaValidationUseCaseProvider,
      Provider<ProximityAdvertsObservedUseCase> proximityAdvertsObservedUseCaseProvider,
      Provider<ProximityAdvertsUnObservedUseCase> proximityAdvertsUnObservedUseCaseProvider) {
    return new CinemaValidationModule_ProvideCinemaValidationViewModel$parkingUi_releaseFactory(module, cinemaValidationUseCaseProvider, proximityAdvertsObservedUseCaseProvider, proximityAdvertsUnObservedUseCaseProvider);
  }

  /**
   * Callers that already hold the three use cases can build the ViewModel through this method
   * without creating a factory.
   */
  public static ViewModel provideCinemaValidationViewModel$parkingUi_release(CinemaValidationModule module, CinemaValidationUseCase cinemaValidationUseCase, ProximityAdvertsObservedUseCase proximityAdvertsObservedUseCase, ProximityAdvertsUnObservedUseCase proximityAdvertsUnObservedUseCase) {
    ViewModel provided = module.provideCinemaValidationViewModel$parkingUi_release(cinemaValidationUseCase, proximityAdvertsObservedUseCase, proximityAdvertsUnObservedUseCase);
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get never hands out null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModel get() {
    // Every call queries all three providers in argument order, so a new ViewModel results each
    // time unless the module or providers reuse one.
    return provideCinemaValidationViewModel$parkingUi_release(module, cinemaValidationUseCaseProvider.get(), proximityAdvertsObservedUseCaseProvider.get(), proximityAdvertsUnObservedUseCaseProvider.get());
  }
}
