/*
 * Builds the accept-invite screen's view model as a plain ViewModel by calling the
 * ProvideViewModel module method with a FeatureManager, a FetchInvitateUseCase and an
 * AcceptInviteUseCase. The module is held directly, and the three dependencies come from providers
 * resolved on every get(). Each call therefore passes freshly resolved dependencies to the module
 * method, and the static proxy throws if that method returns null.
 */
package com.jalrovia.parking.sharing.accept.di;

import androidx.lifecycle.ViewModel;

import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase;
import com.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateViewModelFactory implements Factory<ViewModel> {
  private final AcceptInviteSharePlateBindingModule.ProvideViewModel module;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * This provider yields FetchInvitateUseCase objects despite its field name, and it feeds the
   * second argument of the module method.
   */
  private final Provider<FetchInvitateUseCase> showDetailsUseCaseFetchProvider;

  private final Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider;

  public AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateViewModelFactory(
      AcceptInviteSharePlateBindingModule.ProvideViewModel module,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchInvitateUseCase> showDetailsUseCaseFetchProvider,
      Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.showDetailsUseCaseFetchProvider = showDetailsUseCaseFetchProvider;
    this.acceptInviteUseCaseProvider = acceptInviteUseCaseProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are resolved in the order the module method expects: feature manager, fetch
    // use case, accept use case.
    return provideAcceptInviteSharePlateViewModel(
        module,
        featureManagerProvider.get(),
        showDetailsUseCaseFetchProvider.get(),
        acceptInviteUseCaseProvider.get());
  }

  public static AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateViewModelFactory create(
      AcceptInviteSharePlateBindingModule.ProvideViewModel module,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchInvitateUseCase> showDetailsUseCaseFetchProvider,
      Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider) {
    return new AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateViewModelFactory(
        module,
        featureManagerProvider,
        showDetailsUseCaseFetchProvider,
        acceptInviteUseCaseProvider);
  }

  /**
   * Proxies {@link AcceptInviteSharePlateBindingModule.ProvideViewModel#provideAcceptInviteSharePlateViewModel} method.
   */
  public static ViewModel provideAcceptInviteSharePlateViewModel(
      AcceptInviteSharePlateBindingModule.ProvideViewModel instance,
      FeatureManager featureManager,
      FetchInvitateUseCase fetchInvitateUseCase,
      AcceptInviteUseCase acceptInviteUseCase) {
    // The checkNotNull call ensures that a null view model fails at this point with a
    // NullPointerException and is never handed on.
    return Preconditions.checkNotNull(
        instance.provideAcceptInviteSharePlateViewModel(
            featureManager, fetchInvitateUseCase, acceptInviteUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
