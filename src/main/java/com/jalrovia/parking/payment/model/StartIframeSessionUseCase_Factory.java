/*
 * Supplies StartIframeSessionUseCase objects by resolving a ParkingRepository and a Schedulers
 * value on every get call and handing both to the use case constructor through newInstance. The
 * constructor and create only store the two providers and do no other work.
 */
package com.jalrovia.parking.payment.model;

import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartIframeSessionUseCase_Factory implements Factory<StartIframeSessionUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<Schedulers> useCaseSchedulersProvider;

  public StartIframeSessionUseCase_Factory(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  public static StartIframeSessionUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    return new StartIframeSessionUseCase_Factory(parkingRepositoryProvider, useCaseSchedulersProvider);
  }

  /**
   * Takes concrete values instead of providers, so it builds a use case without consulting any
   * provider; get is the path that resolves them first.
   */
  public static StartIframeSessionUseCase newInstance(
      ParkingRepository parkingRepository, Schedulers schedulers) {
    return new StartIframeSessionUseCase(parkingRepository, schedulers);
  }

  @Override
  public StartIframeSessionUseCase get() {
    // Each call resolves both providers again, with the repository passed first and the schedulers
    // second, matching the order newInstance expects.
    return newInstance(parkingRepositoryProvider.get(), useCaseSchedulersProvider.get());
  }
}
