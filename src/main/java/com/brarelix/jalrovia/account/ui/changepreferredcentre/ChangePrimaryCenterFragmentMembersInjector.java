/*
 * Static helpers that write injected values straight into a ChangePrimaryCenterFragment's fields,
 * one field per method, with no check, so a null argument is stored as is.
 */
package com.brarelix.jalrovia.account.ui.changepreferredcentre;

import app.profile.SelectedCenterState;

import app.ui.AppBarInteractions;

import dagger.MembersInjector;

public abstract class ChangePrimaryCenterFragmentMembersInjector implements MembersInjector<ChangePrimaryCenterFragment> {
  public static void injectAppBarInteractions(ChangePrimaryCenterFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  /**
   * Stores a SelectedCenterState in the fragment's changePrimaryCenterInteractions field.
   */
  public static void injectChangePrimaryCenterInteractions(ChangePrimaryCenterFragment instance,
      SelectedCenterState changePrimaryCenterInteractions) {
    instance.changePrimaryCenterInteractions = changePrimaryCenterInteractions;
  }
}
