/*
 * Builds DownloadParkingStatementUseCase from a parking repository provider and a scheduler
 * provider.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadParkingStatementUseCase_Factory implements Factory<DownloadParkingStatementUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<SchedulerProvider> useCaseSchedulersProvider;

  public DownloadParkingStatementUseCase_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  // Each call asks both providers again, so nothing is cached here and any reuse comes from the
  // providers themselves.
  @Override
  public DownloadParkingStatementUseCase get() {
    return newInstance(parkingRepositoryProvider.get(), useCaseSchedulersProvider.get());
  }

  public static DownloadParkingStatementUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    // Only stores the two providers; neither is resolved until get.
    return new DownloadParkingStatementUseCase_Factory(parkingRepositoryProvider, useCaseSchedulersProvider);
  }

  // Skips the providers and takes both dependencies directly, repository first and schedulers
  // second.
  public static DownloadParkingStatementUseCase newInstance(ParkingRepository parkingRepository,
      SchedulerProvider useCaseSchedulers) {
    return new DownloadParkingStatementUseCase(parkingRepository, useCaseSchedulers);
  }
}
