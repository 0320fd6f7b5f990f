/*
 * Supplies ProximityAdvertsObservedUseCase instances through Dagger's Factory interface, using
 * providers for the proximity repository, a CenterPresenceManager and the schedulers. get resolves
 * the three providers in turn and hands them to newInstance. newInstance passes them to the use
 * case constructor in the same order.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain;

import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import proximity.ProximityRepository;

public final class ProximityAdvertsObservedUseCase_Factory implements Factory<ProximityAdvertsObservedUseCase> {
  private final Provider<ProximityRepository> proximityRepositoryProvider;

  private final Provider<CenterPresenceManager> centerPresenceManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Keeps the providers without calling them, so creating the dependencies is put off until get.
   */
  public ProximityAdvertsObservedUseCase_Factory(
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.proximityRepositoryProvider = proximityRepositoryProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProximityAdvertsObservedUseCase get() {
    // A new use case is built on every call. The arguments are evaluated left to right, so the
    // repository provider is resolved first.
    return newInstance(proximityRepositoryProvider.get(), centerPresenceManagerProvider.get(), schedulersProvider.get());
  }

  public static ProximityAdvertsObservedUseCase_Factory create(
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ProximityAdvertsObservedUseCase_Factory(proximityRepositoryProvider, centerPresenceManagerProvider, schedulersProvider);
  }

  /**
   * Can be used directly with dependencies that are already built, bypassing the providers
   * entirely.
   */
  public static ProximityAdvertsObservedUseCase newInstance(
      ProximityRepository proximityRepository, CenterPresenceManager centerPresenceManager,
      SchedulerProvider schedulers) {
    return new ProximityAdvertsObservedUseCase(proximityRepository, centerPresenceManager, schedulers);
  }
}
