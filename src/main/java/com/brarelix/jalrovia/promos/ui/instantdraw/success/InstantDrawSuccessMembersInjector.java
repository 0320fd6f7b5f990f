/*
 * Static setters, which hold no state, write each dependency straight into a package-visible field
 * of InstantDrawSuccessFragment. They do no null check, so whatever is passed is stored. The order
 * of the calls does not matter.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.success;

import app.centerselection.CenterPresenceManager;
import app.store.StoreSelector;
import app.ui.AppBarInteractions;

/** Static setters for the fields injected into {@link InstantDrawSuccessFragment}. */
public abstract class InstantDrawSuccessMembersInjector implements dagger.MembersInjector {
  public static void injectAppBarInteractions(InstantDrawSuccessFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectCentrePresenceManager(InstantDrawSuccessFragment instance, CenterPresenceManager centrePresenceManager) {
    instance.centrePresenceManager = centrePresenceManager;
  }

  public static void injectPromosInteractions(InstantDrawSuccessFragment instance, StoreSelector promosInteractions) {
    instance.promosInteractions = promosInteractions;
  }
}
