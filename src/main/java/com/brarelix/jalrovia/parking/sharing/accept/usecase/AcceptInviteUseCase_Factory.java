/*
 * Dagger factory for AcceptInviteUseCase that holds providers for a SharePlateRepository, a
 * ParkingManager and a SchedulerProvider. On every call, get pulls one value from each provider in
 * that order and passes them to newInstance, so each get builds a new use case even when the
 * providers return shared objects. create does the same job as the public constructor, and
 * newInstance builds the use case from values the caller already holds.
 */
package com.brarelix.jalrovia.parking.sharing.accept.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptInviteUseCase_Factory implements Factory<AcceptInviteUseCase> {
  private final Provider<SharePlateRepository> repositoryProvider;

  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<SchedulerProvider> useCaseSchedulersProvider;

  public AcceptInviteUseCase_Factory(Provider<SharePlateRepository> repositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public AcceptInviteUseCase get() {
    // Argument order must match the AcceptInviteUseCase constructor: repository, then parking
    // manager, then schedulers.
    return newInstance(repositoryProvider.get(), parkingManagerProvider.get(), useCaseSchedulersProvider.get());
  }

  public static AcceptInviteUseCase_Factory create(
      Provider<SharePlateRepository> repositoryProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    return new AcceptInviteUseCase_Factory(repositoryProvider, parkingManagerProvider, useCaseSchedulersProvider);
  }

  public static AcceptInviteUseCase newInstance(SharePlateRepository repository,
      ParkingManager parkingManager, SchedulerProvider useCaseSchedulers) {
    return new AcceptInviteUseCase(repository, parkingManager, useCaseSchedulers);
  }
}
