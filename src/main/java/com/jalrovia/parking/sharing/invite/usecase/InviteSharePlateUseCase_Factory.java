/*
 * Builds InviteSharePlateUseCase instances for Dagger from three providers: a share repository, an
 * account manager and a schedulers object. Each get() call reads every provider and hands the
 * results to newInstance. newInstance can also be called directly with dependencies already in
 * hand.
 */
package com.jalrovia.parking.sharing.invite.usecase;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteSharePlateUseCase_Factory implements Factory<InviteSharePlateUseCase> {
  private final Provider<ShareRepository> repositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Schedulers> useCaseSchedulersProvider;

  public InviteSharePlateUseCase_Factory(
      Provider<ShareRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public InviteSharePlateUseCase get() {
    // All three providers are asked afresh on each call, so whether the use case shares
    // dependencies with other objects depends on how those providers are scoped, not on this
    // factory. The arguments must stay in the constructor's order.
    return newInstance(repositoryProvider.get(), accountManagerProvider.get(), useCaseSchedulersProvider.get());
  }

  public static InviteSharePlateUseCase_Factory create(
      Provider<ShareRepository> repositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Schedulers> useCaseSchedulersProvider) {
    return new InviteSharePlateUseCase_Factory(repositoryProvider, accountManagerProvider, useCaseSchedulersProvider);
  }

  public static InviteSharePlateUseCase newInstance(ShareRepository repository,
      AccountManager accountManager, Schedulers schedulers) {
    return new InviteSharePlateUseCase(repository, accountManager, schedulers);
  }
}
