/*
 * A single static helper that assigns the app bar interactions straight into a DrumRollFragment's
 * field, storing null unchecked.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll;

import app.ui.AppBarInteractions;

import dagger.MembersInjector;

public abstract class DrumRollMembersInjector implements MembersInjector {

  public static void injectAppBarInteractions(DrumRollFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions=appBarInteractions;
  }
}
