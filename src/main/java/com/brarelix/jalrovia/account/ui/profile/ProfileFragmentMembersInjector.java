/*
 * Static helper that writes the injected AppBarInteractions straight into a ProfileFragment's
 * field, storing a null argument as is.
 */
package com.brarelix.jalrovia.account.ui.profile;

import app.ui.AppBarInteractions;

import dagger.MembersInjector;

public abstract class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  public static void injectAppBarInteractions(ProfileFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }
}
