/*
 * Supplies SharePlateManagementViewModel instances to Dagger from four dependencies: account
 * manager, feature manager, a user-profile fetch use case and a vehicle-share removal use case.
 * get() pulls one value from each provider and passes them, in that order, to newInstance, which
 * hands them straight to the constructor. create only wraps the four providers without resolving
 * any of them, so nothing is built until get() runs.
 */
package com.jalrovia.parking.sharing.management.viewmodel;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase;
import com.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePlateManagementViewModel_Factory implements Factory<SharePlateManagementViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider;

  private final Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider;

  public SharePlateManagementViewModel_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.fetchUserProfileUseCaseProvider = fetchUserProfileUseCaseProvider;
    this.removeVehicleShareUseCaseProvider = removeVehicleShareUseCaseProvider;
  }

  @Override
  public SharePlateManagementViewModel get() {
    // Every call builds a new view model. If RemoveVehicleShareUseCase_Factory sits behind the
    // last provider, each view model also gets its own removal use case rather than a shared one.
    return newInstance(accountManagerProvider.get(), featureManagerProvider.get(), fetchUserProfileUseCaseProvider.get(), removeVehicleShareUseCaseProvider.get());
  }

  public static SharePlateManagementViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider) {
    return new SharePlateManagementViewModel_Factory(accountManagerProvider, featureManagerProvider, fetchUserProfileUseCaseProvider, removeVehicleShareUseCaseProvider);
  }

  /**
   * Arguments are passed on unchanged in this order: account manager, feature manager, profile use
   * case, removal use case. If the constructor's parameter order changes, this call must change
   * with it.
   */
  public static SharePlateManagementViewModel newInstance(AccountManager accountManager,
      FeatureManager featureManager, FetchUserProfileUseCase fupuc,
      RemoveVehicleShareUseCase rvsuc) {
    return new SharePlateManagementViewModel(accountManager, featureManager, fupuc, rvsuc);
  }
}
