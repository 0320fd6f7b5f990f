package com.brarelix.jalrovia.stores.ui;

import dagger.MembersInjector;

import app.stores.StoresInteractions;
import eltavex.EltaVexTracker;
import app.ui.AppBarInteractions;

/**
 * MembersInjector implementation for StoreFragment.
 */
public abstract class StoreFragmentMembersInjector implements MembersInjector {
  /**
   * Each setter assigns a field directly, so appBarInteractions, eltaVexTracker and
   * storeInteractions must stay non-private.
   */
  public static void injectAppBarInteractions(StoreFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectEltaVexTracker(StoreFragment instance, EltaVexTracker eltaVexTracker) {
    instance.eltaVexTracker = eltaVexTracker;
  }

  public static void injectStoreInteractions(StoreFragment instance,
      StoresInteractions storeInteractions) {
    instance.storeInteractions = storeInteractions;
  }
}
