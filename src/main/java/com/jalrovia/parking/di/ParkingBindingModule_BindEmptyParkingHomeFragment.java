/*
 * Declares the Dagger Android binding that exposes EmptyParkingHomeFragmentSubcomponent.Factory as
 * an AndroidInjector.Factory, whose create takes the instance to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingBindingModule_BindEmptyParkingHomeFragment {
  /**
   * Not instantiable; it serves only as a holder of declarations.
   */
  private ParkingBindingModule_BindEmptyParkingHomeFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EmptyParkingHomeFragmentSubcomponent.Factory builder);

  public interface EmptyParkingHomeFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
