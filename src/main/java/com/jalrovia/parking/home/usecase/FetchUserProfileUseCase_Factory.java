/*
 * Builds FetchUserProfileUseCase objects from an AccountManager source and a Schedulers source
 * kept since construction. get() reads both sources on every call and passes the values to
 * newInstance, which calls the use case constructor with the account manager first.
 */
package com.jalrovia.parking.home.usecase;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import g.b.e_2;

import h.a.a;

public final class FetchUserProfileUseCase_Factory implements e_2<FetchUserProfileUseCase> {

  private final a<AccountManager> accountManagerProvider;

  private final a<Schedulers> schedulersProvider;

  public FetchUserProfileUseCase_Factory(
      a<AccountManager> accountManagerProvider,
      a<Schedulers> schedulersProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static FetchUserProfileUseCase_Factory create(
      a<AccountManager> accountManagerProvider, a<Schedulers> schedulersProvider) {
    return new FetchUserProfileUseCase_Factory(
        accountManagerProvider,
        schedulersProvider);
  }

  /**
   * Static entry for callers that already hold both values. It bypasses the stored sources and
   * needs no factory object.
   */
  public static FetchUserProfileUseCase newInstance(
      AccountManager accountManager, Schedulers schedulers) {
    return new FetchUserProfileUseCase(accountManager, schedulers);
  }

  @Override
  public FetchUserProfileUseCase get() {
    return newInstance(accountManagerProvider.get(), schedulersProvider.get());
  }
}
