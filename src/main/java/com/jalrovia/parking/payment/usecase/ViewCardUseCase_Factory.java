/*
 * Supplies ViewCardUseCase objects by resolving an AccountUiRepository and a Schedulers from
 * stored providers and passing them to the use case constructor. Each get() builds a new instance.
 * The static create and newInstance methods expose the same two steps without an existing factory
 * object.
 */
package com.jalrovia.parking.payment.usecase;

import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.parking.repo.AccountUiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCardUseCase_Factory implements Factory<ViewCardUseCase> {
  private final Provider<AccountUiRepository> accountUiRepositoryProvider;

  private final Provider<Schedulers> schedulersProvider;

  public ViewCardUseCase_Factory(
      Provider<AccountUiRepository> accountUiRepositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    this.accountUiRepositoryProvider = accountUiRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ViewCardUseCase get() {
    // Both providers are queried on every call and nothing is cached here, so two calls yield two
    // distinct use cases.
    return newInstance(accountUiRepositoryProvider.get(), schedulersProvider.get());
  }

  public static ViewCardUseCase_Factory create(
      Provider<AccountUiRepository> accountUiRepositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    return new ViewCardUseCase_Factory(accountUiRepositoryProvider, schedulersProvider);
  }

  /** Proxies {@link ViewCardUseCase#ViewCardUseCase} constructor. */
  public static ViewCardUseCase newInstance(
      AccountUiRepository accountUiRepository,
      Schedulers schedulers) {
    return new ViewCardUseCase(accountUiRepository, schedulers);
  }
}
