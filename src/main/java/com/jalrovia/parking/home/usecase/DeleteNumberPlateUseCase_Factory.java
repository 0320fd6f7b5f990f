/*
 * Builds DeleteNumberPlateUseCase objects from three sources: a ParkingRepository, an
 * AccountManager and Schedulers. The constructor and create only keep the sources. get() reads all
 * three and passes them to newInstance, which calls the use case constructor with them in that
 * order. newInstance can also be called directly with ready values, which skips the sources.
 */
package com.jalrovia.parking.home.usecase;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import g.b.e_2;

import h.a.a;

public final class DeleteNumberPlateUseCase_Factory implements e_2<DeleteNumberPlateUseCase> {

  private final a<ParkingRepository> parkingRepositoryProvider;

  private final a<AccountManager> accountManagerProvider;

  private final a<Schedulers> schedulersProvider;

  public DeleteNumberPlateUseCase_Factory(
      a<ParkingRepository> parkingRepositoryProvider,
      a<AccountManager> accountManagerProvider,
      a<Schedulers> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static DeleteNumberPlateUseCase_Factory create(
      a<ParkingRepository> parkingRepositoryProvider,
      a<AccountManager> accountManagerProvider,
      a<Schedulers> schedulersProvider) {
    return new DeleteNumberPlateUseCase_Factory(
        parkingRepositoryProvider,
        accountManagerProvider,
        schedulersProvider);
  }

  public static DeleteNumberPlateUseCase newInstance(
      ParkingRepository parkingRepository,
      AccountManager accountManager,
      Schedulers schedulers) {
    return new DeleteNumberPlateUseCase(parkingRepository, accountManager, schedulers);
  }

  @Override
  public DeleteNumberPlateUseCase get() {
    return newInstance(
        parkingRepositoryProvider.get(), accountManagerProvider.get(), schedulersProvider.get());
  }
}
