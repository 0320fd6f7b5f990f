/*
 * Dagger Factory that supplies the add payment result ViewModel as a plain ViewModel. It has no
 * dependencies beyond ParkingViewModelModule, so get simply forwards to the module and rejects a
 * null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingViewModelModule_ProvideAddPaymentResultViewModelFactory implements Factory<ViewModel> {
  private final ParkingViewModelModule module;

  public ParkingViewModelModule_ProvideAddPaymentResultViewModelFactory(
      ParkingViewModelModule module) {
    this.module = module;
  }

  public static ParkingViewModelModule_ProvideAddPaymentResultViewModelFactory create(
      ParkingViewModelModule module) {
    return new ParkingViewModelModule_ProvideAddPaymentResultViewModelFactory(module);
  }

  /**
   * Needs only the module; callers holding it can build the ViewModel without a factory.
   */
  public static ViewModel provideAddPaymentResultViewModel(ParkingViewModelModule module) {
    ViewModel provided = module.provideAddPaymentResultViewModel();
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModel get() {
    // Calls the module on every request, so any reuse of the ViewModel depends on the module.
    return provideAddPaymentResultViewModel(module);
  }
}
