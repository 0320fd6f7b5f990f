/*
 * Builds DeleteNumberPlateUseCase objects for Dagger from three providers: a ParkingRepository, a
 * ParkingManager and a SchedulerProvider. create stores them in a new factory, get reads each once
 * per call, and newInstance hands them to the use case constructor in that same order.
 */
package com.brarelix.jalrovia.parking.home.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance it built, so two get calls give two distinct use cases.
 */
public final class DeleteNumberPlateUseCase_Factory implements Factory<DeleteNumberPlateUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public DeleteNumberPlateUseCase_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DeleteNumberPlateUseCase get() {
    // The argument order must stay repository, manager, schedulers to match newInstance and the
    // use case constructor.
    return newInstance(parkingRepositoryProvider.get(), parkingManagerProvider.get(), schedulersProvider.get());
  }

  public static DeleteNumberPlateUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new DeleteNumberPlateUseCase_Factory(parkingRepositoryProvider, parkingManagerProvider, schedulersProvider);
  }

  public static DeleteNumberPlateUseCase newInstance(ParkingRepository parkingRepository,
      ParkingManager parkingManager, SchedulerProvider schedulers) {
    return new DeleteNumberPlateUseCase(parkingRepository, parkingManager, schedulers);
  }
}
