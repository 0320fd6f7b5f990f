/*
 * Declares the Dagger Android binding that exposes
 * SharePlateManagementFragmentSubcomponent.Factory as an AndroidInjector.Factory, whose create
 * takes the instance to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingBindingModule_BindSharePlateManagementFragment {
  /**
   * The private constructor keeps this class of declarations from being instantiated.
   */
  private ParkingBindingModule_BindSharePlateManagementFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SharePlateManagementFragmentSubcomponent.Factory builder);

  public interface SharePlateManagementFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
