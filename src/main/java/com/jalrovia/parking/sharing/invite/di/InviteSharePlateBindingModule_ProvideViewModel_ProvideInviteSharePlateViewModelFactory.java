/*
 * Builds a ViewModel from a FeatureManager and an InviteSharePlateUseCase and returns it typed
 * only as ViewModel. get pulls both dependencies from their providers and forwards them with the
 * module to the static provide method, which rejects a null result.
 */
package com.jalrovia.parking.sharing.invite.di;

import androidx.lifecycle.ViewModel;

import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateViewModelFactory implements Factory<ViewModel> {
  private final InviteSharePlateBindingModule.ProvideViewModel module;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<InviteSharePlateUseCase> usecaseProvider;

  public InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateViewModelFactory(InviteSharePlateBindingModule.ProvideViewModel module, Provider<FeatureManager> featureManagerProvider, Provider<InviteSharePlateUseCase> usecaseProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public ViewModel get() {
    // Dependencies are fetched at call time, not in the constructor, so each get sees whatever the
    // providers return at that moment; the module instance is reused.
    return provideInviteSharePlateViewModel(module, featureManagerProvider.get(), usecaseProvider.get());
  }

  public static InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateViewModelFactory create(InviteSharePlateBindingModule.ProvideViewModel module, Provider<FeatureManager> featureManagerProvider, Provider<InviteSharePlateUseCase> usecaseProvider) {
    // Same as the constructor; it holds the providers without calling them.
    return new InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateViewModelFactory(module, featureManagerProvider, usecaseProvider);
  }

  public static ViewModel provideInviteSharePlateViewModel(InviteSharePlateBindingModule.ProvideViewModel instance, FeatureManager featureManager, InviteSharePlateUseCase usecase) {
    // The module decides the concrete ViewModel; this wrapper only enforces non-null, throwing
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInviteSharePlateViewModel(featureManager, usecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
