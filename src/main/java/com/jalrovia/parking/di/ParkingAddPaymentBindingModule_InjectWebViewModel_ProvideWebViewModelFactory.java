/*
 * Dagger Factory that supplies AddPaymentWebViewModel through
 * ParkingAddPaymentBindingModule.InjectWebViewModel. It passes the module a
 * ViewModelProvider.Factory and the AddPaymentWebViewFragment that will receive the result. get
 * resolves both providers, and the static provideWebViewModel delegates to the module and rejects
 * a null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.payment.model.AddPaymentWebViewModel;
import com.jalrovia.parking.payment.ui.AddPaymentWebViewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingAddPaymentBindingModule_InjectWebViewModel_ProvideWebViewModelFactory implements Factory<AddPaymentWebViewModel> {
  private final ParkingAddPaymentBindingModule.InjectWebViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Here the target is the fragment itself, unlike the result view model factory, which is given
   * the activity.
   */
  private final Provider<AddPaymentWebViewFragment> targetProvider;

  public ParkingAddPaymentBindingModule_InjectWebViewModel_ProvideWebViewModelFactory(
      ParkingAddPaymentBindingModule.InjectWebViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AddPaymentWebViewFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  public static ParkingAddPaymentBindingModule_InjectWebViewModel_ProvideWebViewModelFactory create(
      ParkingAddPaymentBindingModule.InjectWebViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AddPaymentWebViewFragment> targetProvider) {
    return new ParkingAddPaymentBindingModule_InjectWebViewModel_ProvideWebViewModelFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Callers that already hold the factory and the fragment can use this method directly.
   */
  public static AddPaymentWebViewModel provideWebViewModel(ParkingAddPaymentBindingModule.InjectWebViewModel module,
      ViewModelProvider.Factory factory, AddPaymentWebViewFragment target) {
    AddPaymentWebViewModel provided = module.provideWebViewModel(factory, target);
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddPaymentWebViewModel get() {
    // Each call resolves both providers again; the factory caches nothing.
    return provideWebViewModel(module, factoryProvider.get(), targetProvider.get());
  }
}
