/*
 * Builds RemoveVehicleShareUseCase objects for Dagger from providers of the share-plate
 * repository, the parking manager and the scheduler provider. create stores the providers. get
 * resolves all three on each call and passes them to newInstance, which calls the use case's
 * constructor in that same order.
 */
package com.brarelix.jalrovia.parking.sharing.management.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RemoveVehicleShareUseCase_Factory implements Factory<RemoveVehicleShareUseCase> {
  private final Provider<SharePlateRepository> repositoryProvider;

  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<SchedulerProvider> useCaseSchedulersProvider;

  public RemoveVehicleShareUseCase_Factory(Provider<SharePlateRepository> repositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public RemoveVehicleShareUseCase get() {
    // A new use case is built on every get(); any sharing of instances comes from how this factory
    // is scoped, not from the factory itself.
    return newInstance(repositoryProvider.get(), parkingManagerProvider.get(), useCaseSchedulersProvider.get());
  }

  public static RemoveVehicleShareUseCase_Factory create(
      Provider<SharePlateRepository> repositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    return new RemoveVehicleShareUseCase_Factory(repositoryProvider, parkingManagerProvider, useCaseSchedulersProvider);
  }

  /**
   * Argument order must match the RemoveVehicleShareUseCase constructor: repository, parking
   * manager, then schedulers.
   */
  public static RemoveVehicleShareUseCase newInstance(SharePlateRepository repository,
      ParkingManager parkingManager, SchedulerProvider useCaseSchedulers) {
    return new RemoveVehicleShareUseCase(repository, parkingManager, useCaseSchedulers);
  }
}
