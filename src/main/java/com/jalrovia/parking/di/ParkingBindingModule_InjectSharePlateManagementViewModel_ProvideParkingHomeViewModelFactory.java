/*
 * Dagger Factory that supplies SharePlateManagementViewModel through
 * ParkingBindingModule.InjectSharePlateManagementViewModel. It passes the module a
 * ViewModelProvider.Factory and the SharePlateManagementFragment. get resolves both providers, and
 * the static method delegates to the module and rejects a null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.sharing.management.ui.SharePlateManagementFragment;
import com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingBindingModule_InjectSharePlateManagementViewModel_ProvideParkingHomeViewModelFactory implements Factory<SharePlateManagementViewModel> {
  /**
   * Nested module whose method, named provideParkingHomeViewModel here, returns the
   * SharePlateManagementViewModel.
   */
  private final ParkingBindingModule.InjectSharePlateManagementViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Provides the SharePlateManagementFragment that is passed to the module as the target.
   */
  private final Provider<SharePlateManagementFragment> targetProvider;

  public ParkingBindingModule_InjectSharePlateManagementViewModel_ProvideParkingHomeViewModelFactory(
      ParkingBindingModule.InjectSharePlateManagementViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SharePlateManagementFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  public static ParkingBindingModule_InjectSharePlateManagementViewModel_ProvideParkingHomeViewModelFactory create(
      ParkingBindingModule.InjectSharePlateManagementViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SharePlateManagementFragment> targetProvider) {
    return new ParkingBindingModule_InjectSharePlateManagementViewModel_ProvideParkingHomeViewModelFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Although it is named provideParkingHomeViewModel, this method returns a
   * SharePlateManagementViewModel. It can be called directly with a factory and a fragment.
   */
  public static SharePlateManagementViewModel provideParkingHomeViewModel(
      ParkingBindingModule.InjectSharePlateManagementViewModel module, ViewModelProvider.Factory factory,
      SharePlateManagementFragment target) {
    SharePlateManagementViewModel provided = module.provideParkingHomeViewModel(factory, target);
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharePlateManagementViewModel get() {
    // Both providers are resolved on every call; no result is cached here.
    return provideParkingHomeViewModel(module, factoryProvider.get(), targetProvider.get());
  }
}
