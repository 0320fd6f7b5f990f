/*
 * A single static helper that assigns the app bar interactions straight into an EditNameFragment's
 * field, storing null unchecked.
 */
package com.brarelix.jalrovia.promos.ui.editname;

import app.ui.AppBarInteractions;

import dagger.MembersInjector;

public abstract class EditNameMembersInjector implements MembersInjector {

  public static void injectAppBarInteractions(EditNameFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions=appBarInteractions;
  }
}
