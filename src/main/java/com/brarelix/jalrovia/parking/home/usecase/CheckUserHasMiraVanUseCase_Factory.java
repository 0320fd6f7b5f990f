/*
 * Supplies CheckUserHasMiraVanUseCase objects to Dagger. create wraps two providers in a factory,
 * and get pulls one ParkingManager and one SchedulerProvider from them and passes both to
 * newInstance, which calls the use case constructor. newInstance can also be called directly with
 * ready objects, bypassing the providers.
 */
package com.brarelix.jalrovia.parking.home.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds two sources and builds a new CheckUserHasMiraVanUseCase on every get(). Nothing is
 * cached here.
 */
public final class CheckUserHasMiraVanUseCase_Factory implements Factory<CheckUserHasMiraVanUseCase> {
  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public CheckUserHasMiraVanUseCase_Factory(Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingManagerProvider = parkingManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CheckUserHasMiraVanUseCase get() {
    // Both providers are asked on each call, so whether the manager and schedulers are shared
    // between use cases depends on how those providers are scoped.
    return newInstance(parkingManagerProvider.get(), schedulersProvider.get());
  }

  public static CheckUserHasMiraVanUseCase_Factory create(
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new CheckUserHasMiraVanUseCase_Factory(parkingManagerProvider, schedulersProvider);
  }

  public static CheckUserHasMiraVanUseCase newInstance(ParkingManager parkingManager,
      SchedulerProvider schedulers) {
    return new CheckUserHasMiraVanUseCase(parkingManager, schedulers);
  }
}
