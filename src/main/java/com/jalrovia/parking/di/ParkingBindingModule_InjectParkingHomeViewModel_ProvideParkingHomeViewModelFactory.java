/*
 * Dagger Factory that supplies ParkingHomeViewModel through
 * ParkingBindingModule.InjectParkingHomeViewModel. It passes the module a
 * ViewModelProvider.Factory and the ParkingHomeFragment. get resolves both providers, and the
 * static provideParkingHomeViewModel delegates to the module and rejects a null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.home.model.ParkingHomeViewModel;
import com.jalrovia.parking.home.ui.ParkingHomeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingBindingModule_InjectParkingHomeViewModel_ProvideParkingHomeViewModelFactory implements Factory<ParkingHomeViewModel> {
  private final ParkingBindingModule.InjectParkingHomeViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Supplies the fragment handed to the module alongside the ViewModelProvider.Factory.
   */
  private final Provider<ParkingHomeFragment> targetProvider;

  public ParkingBindingModule_InjectParkingHomeViewModel_ProvideParkingHomeViewModelFactory(
      ParkingBindingModule.InjectParkingHomeViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ParkingHomeFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  public static ParkingBindingModule_InjectParkingHomeViewModel_ProvideParkingHomeViewModelFactory create(
      ParkingBindingModule.InjectParkingHomeViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ParkingHomeFragment> targetProvider) {
    return new ParkingBindingModule_InjectParkingHomeViewModel_ProvideParkingHomeViewModelFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Usable directly when the factory and fragment are already at hand, without building this
   * class.
   */
  public static ParkingHomeViewModel provideParkingHomeViewModel(ParkingBindingModule.InjectParkingHomeViewModel module,
      ViewModelProvider.Factory factory, ParkingHomeFragment target) {
    ParkingHomeViewModel provided = module.provideParkingHomeViewModel(factory, target);
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ParkingHomeViewModel get() {
    // Both providers are resolved on every call, so any reuse of the ViewModel comes from the
    // module or the providers, not from this factory.
    return provideParkingHomeViewModel(module, factoryProvider.get(), targetProvider.get());
  }
}
