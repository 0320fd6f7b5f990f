/*
 * Supplies FetchUserProfileUseCase objects: get reads a ParkingManager and a SchedulerProvider
 * from the stored providers and passes them through newInstance to the constructor, giving a new
 * use case on every call.
 */
package com.brarelix.jalrovia.parking.home.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchUserProfileUseCase_Factory implements Factory<FetchUserProfileUseCase> {
  /**
   * Read only when get runs, not when the factory is made.
   */
  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public FetchUserProfileUseCase_Factory(Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingManagerProvider = parkingManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public FetchUserProfileUseCase get() {
    return newInstance(parkingManagerProvider.get(), schedulersProvider.get());
  }

  public static FetchUserProfileUseCase_Factory create(
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new FetchUserProfileUseCase_Factory(parkingManagerProvider, schedulersProvider);
  }

  /**
   * Takes already resolved objects, so the use case can be built from ready values without any
   * Provider.
   */
  public static FetchUserProfileUseCase newInstance(ParkingManager parkingManager,
      SchedulerProvider schedulers) {
    return new FetchUserProfileUseCase(parkingManager, schedulers);
  }
}
