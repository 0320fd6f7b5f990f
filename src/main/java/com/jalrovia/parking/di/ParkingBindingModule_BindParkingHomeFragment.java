/*
 * Declares the Dagger Android binding that maps ParkingHomeFragmentSubcomponent.Factory to an
 * AndroidInjector.Factory, whose create takes the instance to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingBindingModule_BindParkingHomeFragment {
  /**
   * The private constructor means this class is never instantiated.
   */
  private ParkingBindingModule_BindParkingHomeFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ParkingHomeFragmentSubcomponent.Factory builder);

  public interface ParkingHomeFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
