/*
 * Supplies CenterPresenceUseCase objects to Dagger by holding one provider for each constructor
 * argument. Each get() asks both providers for a value and builds a new use case from them through
 * newInstance(). create() wraps providers in a new factory, while newInstance() builds directly
 * from values the caller already holds, skipping the providers.
 */
package com.jalrovia.parking.viewmodel;

import com.jalrovia.centerselection.presence.CenterPresenceManager;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CenterPresenceUseCase_Factory implements Factory<CenterPresenceUseCase> {
  private final Provider<CenterPresenceManager> centerPresenceManagerProvider;

  private final Provider<Schedulers> useCaseSchedulersProvider;

  public CenterPresenceUseCase_Factory(Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  public static CenterPresenceUseCase_Factory create(
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    return new CenterPresenceUseCase_Factory(centerPresenceManagerProvider, useCaseSchedulersProvider);
  }

  public static CenterPresenceUseCase newInstance(CenterPresenceManager centerPresenceManager,
      Schedulers useCaseSchedulers) {
    return new CenterPresenceUseCase(centerPresenceManager, useCaseSchedulers);
  }

  @Override
  public CenterPresenceUseCase get() {
    // Arguments go in constructor order, presence manager first and schedulers second; changing
    // that constructor needs a matching change here and in newInstance().
    return newInstance(centerPresenceManagerProvider.get(), useCaseSchedulersProvider.get());
  }
}
