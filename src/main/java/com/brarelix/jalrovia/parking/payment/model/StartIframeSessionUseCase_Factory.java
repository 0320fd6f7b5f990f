package com.brarelix.jalrovia.parking.payment.model;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import g9.d_2;

import n9.a_2;

/**
 * Builds a new StartIframeSessionUseCase per get() from a repository source and a schedulers
 * source. Nothing is cached.
 */
public final class StartIframeSessionUseCase_Factory implements d_2<StartIframeSessionUseCase> {
  private final a_2<ParkingRepository> parkingRepositoryProvider;

  private final a_2<SchedulerProvider> useCaseSchedulersProvider;

  public StartIframeSessionUseCase_Factory(a_2<ParkingRepository> parkingRepositoryProvider,
      a_2<SchedulerProvider> useCaseSchedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public StartIframeSessionUseCase get() {
    // Both sources are read on every call, so each use case gets whatever those sources return at
    // that moment.
    return newInstance(parkingRepositoryProvider.get(), useCaseSchedulersProvider.get());
  }

  public static StartIframeSessionUseCase_Factory create(
      a_2<ParkingRepository> parkingRepositoryProvider,
      a_2<SchedulerProvider> useCaseSchedulersProvider) {
    return new StartIframeSessionUseCase_Factory(parkingRepositoryProvider, useCaseSchedulersProvider);
  }

  public static StartIframeSessionUseCase newInstance(ParkingRepository parkingRepository,
      SchedulerProvider useCaseSchedulers) {
    return new StartIframeSessionUseCase(parkingRepository, useCaseSchedulers);
  }
}
