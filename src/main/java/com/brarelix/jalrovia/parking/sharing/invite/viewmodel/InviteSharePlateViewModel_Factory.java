/*
 * Dagger factory for InviteSharePlateViewModel, fed by a feature manager provider and a use case
 * provider. get() asks both providers on each call and passes their results to a new view model,
 * while create() and newInstance() build the factory or the view model from supplied values.
 */
package com.brarelix.jalrovia.parking.sharing.invite.viewmodel;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteSharePlateViewModel_Factory implements Factory<InviteSharePlateViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<InviteSharePlateUseCase> usecaseProvider;

  public InviteSharePlateViewModel_Factory(Provider<FeatureManager> featureManagerProvider,
      Provider<InviteSharePlateUseCase> usecaseProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public InviteSharePlateViewModel get() {
    // The feature manager is fetched before the use case, matching the constructor's parameter
    // order.
    return newInstance(featureManagerProvider.get(), usecaseProvider.get());
  }

  public static InviteSharePlateViewModel_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<InviteSharePlateUseCase> usecaseProvider) {
    return new InviteSharePlateViewModel_Factory(featureManagerProvider, usecaseProvider);
  }

  public static InviteSharePlateViewModel newInstance(FeatureManager featureManager,
      InviteSharePlateUseCase usecase) {
    return new InviteSharePlateViewModel(featureManager, usecase);
  }
}
