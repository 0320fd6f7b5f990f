/*
 * Dagger Factory that supplies ViewPaymentMethodViewModel through
 * ParkingBindingModule.InjectPaymentMethodViewModel. It passes the module a
 * ViewModelProvider.Factory and the ViewPaymentMethodFragment. get resolves both providers, and
 * the static provideViewPaymentMethodViewModel delegates to the module and rejects a null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.payment.model.ViewPaymentMethodViewModel;
import com.jalrovia.parking.payment.ui.ViewPaymentMethodFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingBindingModule_InjectPaymentMethodViewModel_ProvideViewPaymentMethodViewModelFactory implements Factory<ViewPaymentMethodViewModel> {
  /**
   * Nested module whose provideViewPaymentMethodViewModel performs the construction.
   */
  private final ParkingBindingModule.InjectPaymentMethodViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Supplies the ViewPaymentMethodFragment that is passed to the module with the factory.
   */
  private final Provider<ViewPaymentMethodFragment> targetProvider;

  public ParkingBindingModule_InjectPaymentMethodViewModel_ProvideViewPaymentMethodViewModelFactory(
      ParkingBindingModule.InjectPaymentMethodViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ViewPaymentMethodFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  public static ParkingBindingModule_InjectPaymentMethodViewModel_ProvideViewPaymentMethodViewModelFactory create(
      ParkingBindingModule.InjectPaymentMethodViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ViewPaymentMethodFragment> targetProvider) {
    return new ParkingBindingModule_InjectPaymentMethodViewModel_ProvideViewPaymentMethodViewModelFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Callers holding the factory and the fragment can call this method directly without a provider
   * lookup.
   */
  public static ViewPaymentMethodViewModel provideViewPaymentMethodViewModel(
      ParkingBindingModule.InjectPaymentMethodViewModel module, ViewModelProvider.Factory factory, ViewPaymentMethodFragment target) {
    ViewPaymentMethodViewModel provided = module.provideViewPaymentMethodViewModel(factory, target);
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewPaymentMethodViewModel get() {
    // Each call asks both providers again; this class keeps no state beyond its three fields.
    return provideViewPaymentMethodViewModel(module, factoryProvider.get(), targetProvider.get());
  }
}
