/*
 * Builds the share-plate management ViewModel by taking one instance from each of four stored
 * providers and passing them, with the module, to the module's provide method. The constructor and
 * the static create method only store the providers and never call them. Resolution happens in
 * get, so each call to get asks every provider again and then asks the module for a ViewModel.
 * Whether a call reuses earlier instances depends on the providers and the module, not on this
 * class.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModel;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase;
import com.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase;

import g.b.Factory;
import g.b.Preconditions;

import h.a.Provider;

public final class ParkingViewModelModule_ProvideSharePlateManagementViewModelFactory implements Factory<ViewModel> {
  /**
   * The module supplies the real construction logic; this class only gathers its arguments.
   */
  private final ParkingViewModelModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider;

  private final Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider;

  public ParkingViewModelModule_ProvideSharePlateManagementViewModelFactory(
      ParkingViewModelModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.fetchUserProfileUseCaseProvider = fetchUserProfileUseCaseProvider;
    this.removeVehicleShareUseCaseProvider = removeVehicleShareUseCaseProvider;
  }

  public static ParkingViewModelModule_ProvideSharePlateManagementViewModelFactory create(
      ParkingViewModelModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider) {
    return new ParkingViewModelModule_ProvideSharePlateManagementViewModelFactory(module, accountManagerProvider, featureManagerProvider, fetchUserProfileUseCaseProvider, removeVehicleShareUseCaseProvider);
  }

  /**
   * Does the build from concrete dependencies, with no providers involved, so a caller that
   * already holds the four objects can use it directly; get funnels into it.
   */
  public static ViewModel provideSharePlateManagementViewModel(ParkingViewModelModule module,
      AccountManager accountManager, FeatureManager featureManager,
      FetchUserProfileUseCase fetchUserProfileUseCase,
      RemoveVehicleShareUseCase removeVehicleShareUseCase) {
    ViewModel viewModel = module.provideSharePlateManagementViewModel(accountManager, featureManager, fetchUserProfileUseCase, removeVehicleShareUseCase);
    // The module's result goes through checkNotNull, whose message states that this provide method
    // is not declared nullable, so a null from the module is checked here before it could be
    // returned.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  @Override
  public ViewModel get() {
    // The provider order must match the static method's parameters: account manager, feature
    // manager, profile fetch, then vehicle-share removal; Java evaluates these get calls left to
    // right.
    return provideSharePlateManagementViewModel(module, accountManagerProvider.get(), featureManagerProvider.get(), fetchUserProfileUseCaseProvider.get(), removeVehicleShareUseCaseProvider.get());
  }
}
