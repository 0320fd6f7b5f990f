/*
 * Declares the Dagger Android binding that turns AddPaymentMethodFragmentSubcomponent.Factory into
 * an AndroidInjector.Factory, whose create takes the instance to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingBindingModule_BindAddPaymentMethodFragment {
  /**
   * The private constructor prevents instances; the class exists only for its declarations.
   */
  private ParkingBindingModule_BindAddPaymentMethodFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddPaymentMethodFragmentSubcomponent.Factory builder);

  public interface AddPaymentMethodFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
