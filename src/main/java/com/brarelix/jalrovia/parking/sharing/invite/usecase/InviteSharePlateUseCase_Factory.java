/*
 * Dagger factory that builds InviteSharePlateUseCase from a share-plate repository, a parking
 * manager and a scheduler provider. The three providers are stored when the factory is created and
 * queried on every get(), so each call builds a new use case from whatever instances those
 * providers return at that moment. newInstance lets callers pass the three values directly.
 */
package com.brarelix.jalrovia.parking.sharing.invite.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteSharePlateUseCase_Factory implements Factory<InviteSharePlateUseCase> {
  private final Provider<SharePlateRepository> repositoryProvider;

  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<SchedulerProvider> useCaseSchedulersProvider;

  /**
   * Providers are stored without checks; a null provider fails only when get() is called.
   */
  public InviteSharePlateUseCase_Factory(Provider<SharePlateRepository> repositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public InviteSharePlateUseCase get() {
    // Arguments are fetched in constructor order: repository, parking manager, then schedulers. A
    // provider that throws stops construction before any use case is made.
    return newInstance(repositoryProvider.get(), parkingManagerProvider.get(), useCaseSchedulersProvider.get());
  }

  public static InviteSharePlateUseCase_Factory create(
      Provider<SharePlateRepository> repositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    return new InviteSharePlateUseCase_Factory(repositoryProvider, parkingManagerProvider, useCaseSchedulersProvider);
  }

  public static InviteSharePlateUseCase newInstance(SharePlateRepository repository,
      ParkingManager parkingManager, SchedulerProvider useCaseSchedulers) {
    return new InviteSharePlateUseCase(repository, parkingManager, useCaseSchedulers);
  }
}
