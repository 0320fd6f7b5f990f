/*
 * Builds RemoveVehicleShareUseCase instances for Dagger from a share repository, an account
 * manager and a schedulers object, each taken from its own provider. get() resolves all three on
 * every call, and newInstance does the construction. newInstance can also be called with
 * dependencies already in hand.
 */
package com.jalrovia.parking.sharing.management.usecase;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveVehicleShareUseCase_Factory implements Factory<RemoveVehicleShareUseCase> {
  private final Provider<ShareRepository> repositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Schedulers> useCaseSchedulersProvider;

  public RemoveVehicleShareUseCase_Factory(
      Provider<ShareRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public RemoveVehicleShareUseCase get() {
    // Providers are read in constructor order: repository, account manager, schedulers. Each call
    // creates a new use case, and whether its dependencies are reused is decided by how the
    // providers are scoped.
    return newInstance(repositoryProvider.get(), accountManagerProvider.get(), useCaseSchedulersProvider.get());
  }

  public static RemoveVehicleShareUseCase_Factory create(
      Provider<ShareRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    return new RemoveVehicleShareUseCase_Factory(repositoryProvider, accountManagerProvider, useCaseSchedulersProvider);
  }

  public static RemoveVehicleShareUseCase newInstance(ShareRepository repository,
      AccountManager accountManager, Schedulers schedulers) {
    return new RemoveVehicleShareUseCase(repository, accountManager, schedulers);
  }
}
