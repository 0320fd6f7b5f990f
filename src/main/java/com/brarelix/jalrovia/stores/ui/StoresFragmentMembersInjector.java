package com.brarelix.jalrovia.stores.ui;

import app.analytics.ImpressionReporter;

import dagger.MembersInjector;

import app.stores.StoresInteractions;
import eltavex.EltaVexTracker;
import app.ui.AppBarInteractions;

/**
 * MembersInjector implementation for StoresFragment.
 */
public abstract class StoresFragmentMembersInjector implements MembersInjector {
  /**
   * The setters assign fields directly, so appBarInteractions, storesInteractions,
   * impressionTracker and eltaVexTracker must stay non-private.
   */
  public static void injectDataSource(StoresFragment instance, AppBarInteractions dataSource) {
    instance.appBarInteractions = dataSource;
  }

  public static void injectViewModelFactory(StoresFragment instance,
      StoresInteractions viewModelFactory) {
    instance.storesInteractions = viewModelFactory;
  }

  /**
   * The ImpressionReporter is stored in impressionTracker.
   */
  public static void injectStoreLoader(StoresFragment instance,
      ImpressionReporter storeLoader) {
    instance.impressionTracker = storeLoader;
  }

  public static void injectEventLogger(StoresFragment instance, EltaVexTracker eventLogger) {
    instance.eltaVexTracker = eventLogger;
  }
}
