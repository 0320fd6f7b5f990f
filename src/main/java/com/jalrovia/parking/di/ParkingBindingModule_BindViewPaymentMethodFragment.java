/*
 * Declares the Dagger Android binding that maps ViewPaymentMethodFragmentSubcomponent.Factory to
 * an AndroidInjector.Factory, whose create takes the instance to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingBindingModule_BindViewPaymentMethodFragment {
  /**
   * The private constructor prevents instances; only the declarations matter.
   */
  private ParkingBindingModule_BindViewPaymentMethodFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ViewPaymentMethodFragmentSubcomponent.Factory builder);

  public interface ViewPaymentMethodFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
