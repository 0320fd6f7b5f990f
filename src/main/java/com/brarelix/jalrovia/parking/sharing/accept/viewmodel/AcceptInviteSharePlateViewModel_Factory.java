/*
 * Dagger factory for AcceptInviteSharePlateViewModel that holds providers for a FeatureManager, a
 * FetchInvitateUseCase and an AcceptInviteUseCase. Each get pulls one value from each provider at
 * call time and passes them to newInstance, so every call builds a new view model. If the use-case
 * providers are the factories above, each view model also gets its own new use cases. create wraps
 * the constructor, and newInstance builds directly from existing values.
 */
package com.brarelix.jalrovia.parking.sharing.accept.viewmodel;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase;
import com.brarelix.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptInviteSharePlateViewModel_Factory implements Factory<AcceptInviteSharePlateViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Supplies the FetchInvitateUseCase argument, which the constructor calls detailsUseCaseFetch.
   */
  private final Provider<FetchInvitateUseCase> detailsUseCaseFetchProvider;

  private final Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider;

  public AcceptInviteSharePlateViewModel_Factory(Provider<FeatureManager> featureManagerProvider,
      Provider<FetchInvitateUseCase> detailsUseCaseFetchProvider,
      Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.detailsUseCaseFetchProvider = detailsUseCaseFetchProvider;
    this.acceptInviteUseCaseProvider = acceptInviteUseCaseProvider;
  }

  @Override
  public AcceptInviteSharePlateViewModel get() {
    // Arguments are passed as feature manager, fetch use case, then accept use case; changing the
    // order would not compile, because each argument has a distinct type.
    return newInstance(featureManagerProvider.get(), detailsUseCaseFetchProvider.get(), acceptInviteUseCaseProvider.get());
  }

  public static AcceptInviteSharePlateViewModel_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchInvitateUseCase> detailsUseCaseFetchProvider,
      Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider) {
    return new AcceptInviteSharePlateViewModel_Factory(featureManagerProvider, detailsUseCaseFetchProvider, acceptInviteUseCaseProvider);
  }

  public static AcceptInviteSharePlateViewModel newInstance(FeatureManager featureManager,
      FetchInvitateUseCase detailsUseCaseFetch, AcceptInviteUseCase acceptInviteUseCase) {
    return new AcceptInviteSharePlateViewModel(featureManager, detailsUseCaseFetch, acceptInviteUseCase);
  }
}
