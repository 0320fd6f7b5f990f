/*
 * Declares the Dagger Android binding that maps the nested
 * AddPaymentWebViewFragmentSubcomponent.Factory to an AndroidInjector.Factory, whose create takes
 * the instance to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingAddPaymentBindingModule_BindAddPaymentWebFragment {
  /**
   * The private constructor keeps this holder of declarations from being instantiated.
   */
  private ParkingAddPaymentBindingModule_BindAddPaymentWebFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddPaymentWebViewFragmentSubcomponent.Factory builder);

  public interface AddPaymentWebViewFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
