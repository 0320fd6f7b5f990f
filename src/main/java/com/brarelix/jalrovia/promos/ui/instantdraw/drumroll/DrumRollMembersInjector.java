package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll;

import app.ui.AppBarInteractions;

import V8.a_2;

public abstract class DrumRollMembersInjector implements a_2 {

  /**
   * Writes appBarInteractions directly with no null check; the field must stay visible to this
   * package.
   */
  public static void injectService(DrumRollFragment instance, AppBarInteractions service) {
    instance.appBarInteractions=service;
  }
}
