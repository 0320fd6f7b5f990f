/*
 * Supplies ProximityAdvertsObserverUseCase instances through Dagger's Factory interface from two
 * providers: a proximity repository and a scheduler provider. get resolves both and passes them to
 * newInstance, whose parameter order matches the use case constructor.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import proximity.ProximityRepository;

public final class ProximityAdvertsObserverUseCase_Factory implements Factory<ProximityAdvertsObserverUseCase> {
  private final Provider<ProximityRepository> proximityRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ProximityAdvertsObserverUseCase_Factory(
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.proximityRepositoryProvider = proximityRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProximityAdvertsObserverUseCase get() {
    // Builds a new use case per call. The providers decide whether the repository and the
    // schedulers are shared between use cases.
    return newInstance(proximityRepositoryProvider.get(), schedulersProvider.get());
  }

  public static ProximityAdvertsObserverUseCase_Factory create(
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ProximityAdvertsObserverUseCase_Factory(proximityRepositoryProvider, schedulersProvider);
  }

  /**
   * Can be called with concrete objects when no provider wiring is at hand.
   */
  public static ProximityAdvertsObserverUseCase newInstance(
      ProximityRepository proximityRepository, SchedulerProvider schedulers) {
    return new ProximityAdvertsObserverUseCase(proximityRepository, schedulers);
  }
}
