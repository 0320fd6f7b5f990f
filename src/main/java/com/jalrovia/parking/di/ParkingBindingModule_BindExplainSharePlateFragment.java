/*
 * Declares the Dagger Android binding that maps ExplainSharePlateFragmentSubcomponent.Factory to
 * an AndroidInjector.Factory, whose create takes the object to inject.
 */
package com.jalrovia.parking.di;

import dagger.android.AndroidInjector;

public abstract class ParkingBindingModule_BindExplainSharePlateFragment {
  /**
   * The private constructor blocks instantiation of this holder of declarations.
   */
  private ParkingBindingModule_BindExplainSharePlateFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExplainSharePlateFragmentSubcomponent.Factory builder);

  public interface ExplainSharePlateFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
