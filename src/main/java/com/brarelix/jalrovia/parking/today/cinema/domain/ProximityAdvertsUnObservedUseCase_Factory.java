/*
 * Supplies ProximityAdvertsUnObservedUseCase instances through Dagger's Factory interface. It
 * holds a proximity repository provider and a scheduler provider, and on get it resolves both and
 * forwards them through newInstance to the use case constructor.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import proximity.ProximityRepository;

public final class ProximityAdvertsUnObservedUseCase_Factory implements Factory<ProximityAdvertsUnObservedUseCase> {
  private final Provider<ProximityRepository> proximityRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Stores the two providers only; nothing is resolved here.
   */
  public ProximityAdvertsUnObservedUseCase_Factory(
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.proximityRepositoryProvider = proximityRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProximityAdvertsUnObservedUseCase get() {
    // Every call resolves both providers and constructs another use case, so repeated calls give
    // distinct use case objects.
    return newInstance(proximityRepositoryProvider.get(), schedulersProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static ProximityAdvertsUnObservedUseCase_Factory create(
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ProximityAdvertsUnObservedUseCase_Factory(proximityRepositoryProvider, schedulersProvider);
  }

  public static ProximityAdvertsUnObservedUseCase newInstance(
      ProximityRepository proximityRepository, SchedulerProvider schedulers) {
    return new ProximityAdvertsUnObservedUseCase(proximityRepository, schedulers);
  }
}
