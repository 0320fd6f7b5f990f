package com.brarelix.jalrovia.parking.home.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;

import g9.d_2;

import n9.a_2;

/**
 * Takes two sources and builds a fresh FetchUserProfileUseCase per get(), with no caching.
 */
public final class FetchUserProfileUseCase_Factory implements d_2<FetchUserProfileUseCase> {
  private final a_2<ParkingManager> parkingManagerProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  public FetchUserProfileUseCase_Factory(a_2<ParkingManager> parkingManagerProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    this.parkingManagerProvider = parkingManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public FetchUserProfileUseCase get() {
    return newInstance(parkingManagerProvider.get(), schedulersProvider.get());
  }

  public static FetchUserProfileUseCase_Factory create(
      a_2<ParkingManager> parkingManagerProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    return new FetchUserProfileUseCase_Factory(parkingManagerProvider, schedulersProvider);
  }

  /**
   * Lets callers build the use case directly from ready objects, bypassing the sources entirely.
   */
  public static FetchUserProfileUseCase newInstance(ParkingManager parkingManager,
      SchedulerProvider schedulers) {
    return new FetchUserProfileUseCase(parkingManager, schedulers);
  }
}
