/*
 * Builds StartIframeSessionUseCase objects from a ParkingRepository provider and a
 * SchedulerProvider provider. create stores the two providers, get resolves each once per call,
 * and newInstance hands the results to the use case constructor, so every get yields a new use
 * case.
 */
package com.brarelix.jalrovia.parking.payment.model;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartIframeSessionUseCase_Factory implements Factory<StartIframeSessionUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  /**
   * Supplies the schedulers passed as the constructor's second argument; it is named differently
   * from the schedulersProvider fields in the other factories, but its type is the same
   * SchedulerProvider.
   */
  private final Provider<SchedulerProvider> useCaseSchedulersProvider;

  public StartIframeSessionUseCase_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public StartIframeSessionUseCase get() {
    return newInstance(parkingRepositoryProvider.get(), useCaseSchedulersProvider.get());
  }

  public static StartIframeSessionUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    return new StartIframeSessionUseCase_Factory(parkingRepositoryProvider, useCaseSchedulersProvider);
  }

  public static StartIframeSessionUseCase newInstance(ParkingRepository parkingRepository,
      SchedulerProvider useCaseSchedulers) {
    return new StartIframeSessionUseCase(parkingRepository, useCaseSchedulers);
  }
}
