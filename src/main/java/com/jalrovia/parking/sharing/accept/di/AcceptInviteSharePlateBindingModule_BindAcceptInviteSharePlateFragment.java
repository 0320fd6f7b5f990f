/*
 * Declares the injector binding for AcceptInviteSharePlateFragment. The abstract method maps the
 * nested subcomponent factory to an AndroidInjector.Factory, and the nested interfaces describe
 * that subcomponent and how it is created for one instance.
 */
package com.jalrovia.parking.sharing.accept.di;

import dagger.android.AndroidInjector;

public abstract class AcceptInviteSharePlateBindingModule_BindAcceptInviteSharePlateFragment {
  /**
   * The private constructor stops this declaration holder from being instantiated.
   */
  private AcceptInviteSharePlateBindingModule_BindAcceptInviteSharePlateFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AcceptInviteSharePlateFragmentSubcomponent.Factory builder);

  public interface AcceptInviteSharePlateFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
