/*
 * Dagger Factory that supplies AddPaymentWebViewFragment.ResultViewModel through
 * ParkingAddPaymentBindingModule.InjectResultViewModel. It passes the module a
 * ViewModelProvider.Factory and an AddPaymentMethodActivity. get resolves both providers, and the
 * static provideResultViewModel delegates to the module and rejects a null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.payment.ui.AddPaymentMethodActivity;
import com.jalrovia.parking.payment.ui.AddPaymentWebViewFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingAddPaymentBindingModule_InjectResultViewModel_ProvideResultViewModelFactory implements Factory<AddPaymentWebViewFragment.ResultViewModel> {
  /**
   * Nested module whose provideResultViewModel does the real construction.
   */
  private final ParkingAddPaymentBindingModule.InjectResultViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * The target is the AddPaymentMethodActivity, not the fragment, even though the result type is
   * nested in AddPaymentWebViewFragment.
   */
  private final Provider<AddPaymentMethodActivity> targetProvider;

  public ParkingAddPaymentBindingModule_InjectResultViewModel_ProvideResultViewModelFactory(
      ParkingAddPaymentBindingModule.InjectResultViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AddPaymentMethodActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  public static ParkingAddPaymentBindingModule_InjectResultViewModel_ProvideResultViewModelFactory create(
      ParkingAddPaymentBindingModule.InjectResultViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AddPaymentMethodActivity> targetProvider) {
    return new ParkingAddPaymentBindingModule_InjectResultViewModel_ProvideResultViewModelFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Lets callers that already hold the factory and the activity skip the provider lookup.
   */
  public static AddPaymentWebViewFragment.ResultViewModel provideResultViewModel(
      ParkingAddPaymentBindingModule.InjectResultViewModel module, ViewModelProvider.Factory factory, AddPaymentMethodActivity target) {
    AddPaymentWebViewFragment.ResultViewModel provided = module.provideResultViewModel(factory, target);
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddPaymentWebViewFragment.ResultViewModel get() {
    // Both providers are queried on every call; nothing is kept between calls.
    return provideResultViewModel(module, factoryProvider.get(), targetProvider.get());
  }
}
