package com.brarelix.jalrovia.promos.ui.instantdraw.success;

import app.centerselection.CenterPresenceManager;
import app.store.StoreSelector;
import app.ui.AppBarInteractions;

/** Static setters for the fields injected into {@link InstantDrawSuccessFragment}. */
public abstract class InstantDrawSuccessMembersInjector implements dagger.MembersInjector {
  /**
   * Writes appBarInteractions directly, so that field must stay non-private in this package.
   */
  public static void injectNavigator(InstantDrawSuccessFragment instance, AppBarInteractions navigator) {
    instance.appBarInteractions = navigator;
  }

  public static void injectTracker(InstantDrawSuccessFragment instance, CenterPresenceManager tracker) {
    instance.centrePresenceManager = tracker;
  }

  /**
   * Assigns promosInteractions; the argument is stored as given, null included.
   */
  public static void injectResultStore(InstantDrawSuccessFragment instance, StoreSelector resultStore) {
    instance.promosInteractions = resultStore;
  }
}
