/*
 * Supplies InviteSharePlateViewModel instances to Dagger. It takes a feature manager and an invite
 * use case from their providers and passes them through newInstance to the view model's
 * constructor.
 */
package com.jalrovia.parking.sharing.invite.viewmodel;

import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteSharePlateViewModel_Factory implements Factory<InviteSharePlateViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<InviteSharePlateUseCase> usecaseProvider;

  public InviteSharePlateViewModel_Factory(
      Provider<FeatureManager> featureManagerProvider,
      Provider<InviteSharePlateUseCase> usecaseProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public InviteSharePlateViewModel get() {
    // The feature manager is read before the use case, and both are resolved on every call. An
    // unscoped provider therefore gives each view model its own instance.
    return newInstance(featureManagerProvider.get(), usecaseProvider.get());
  }

  public static InviteSharePlateViewModel_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<InviteSharePlateUseCase> usecaseProvider) {
    return new InviteSharePlateViewModel_Factory(featureManagerProvider, usecaseProvider);
  }

  public static InviteSharePlateViewModel newInstance(FeatureManager featureManager,
      InviteSharePlateUseCase ispuc) {
    return new InviteSharePlateViewModel(featureManager, ispuc);
  }
}
