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
  public static void injectDataSource(StoreFragment instance, AppBarInteractions dataSource) {
    instance.appBarInteractions = dataSource;
  }

  public static void injectEventLogger(StoreFragment instance, EltaVexTracker eventLogger) {
    instance.eltaVexTracker = eventLogger;
  }

  public static void injectViewModelFactory(StoreFragment instance,
      StoresInteractions viewModelFactory) {
    instance.storeInteractions = viewModelFactory;
  }
}
