/*
 * Declares an injector subcomponent for InviteSharePlateFragment, with a Factory that builds its
 * AndroidInjector, and an abstract method that takes that Factory.
 */
package com.jalrovia.parking.sharing.invite.di;

import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment;

import dagger.android.AndroidInjector;

public abstract class InviteSharePlateBindingModule_BindInviteSharePlateFragment {
  private InviteSharePlateBindingModule_BindInviteSharePlateFragment() {}

  /**
   * Accepts the fragment-specific Factory but returns a wildcard factory type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InviteSharePlateFragmentSubcomponent.Factory builder);

  public interface InviteSharePlateFragmentSubcomponent extends AndroidInjector<InviteSharePlateFragment> {
    interface Factory extends AndroidInjector.Factory<InviteSharePlateFragment> {}
  }
}
