/*
 * Dagger factory for FetchInvitateUseCase that holds providers for a SharePlateRepository and a
 * SchedulerProvider. Each get pulls one value from each provider and hands them to newInstance, so
 * every call builds a new use case. create wraps the constructor, and newInstance builds the use
 * case from values the caller already holds.
 */
package com.brarelix.jalrovia.parking.sharing.accept.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchInvitateUseCase_Factory implements Factory<FetchInvitateUseCase> {
  private final Provider<SharePlateRepository> repositoryProvider;

  private final Provider<SchedulerProvider> useCaseSchedulersProvider;

  public FetchInvitateUseCase_Factory(Provider<SharePlateRepository> repositoryProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseSchedulersProvider = useCaseSchedulersProvider;
  }

  @Override
  public FetchInvitateUseCase get() {
    // The repository comes first and the schedulers second, matching the FetchInvitateUseCase
    // constructor.
    return newInstance(repositoryProvider.get(), useCaseSchedulersProvider.get());
  }

  public static FetchInvitateUseCase_Factory create(
      Provider<SharePlateRepository> repositoryProvider,
      Provider<SchedulerProvider> useCaseSchedulersProvider) {
    return new FetchInvitateUseCase_Factory(repositoryProvider, useCaseSchedulersProvider);
  }

  public static FetchInvitateUseCase newInstance(SharePlateRepository repository,
      SchedulerProvider useCaseSchedulers) {
    return new FetchInvitateUseCase(repository, useCaseSchedulers);
  }
}
