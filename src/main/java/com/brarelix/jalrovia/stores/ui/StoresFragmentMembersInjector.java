/*
 * Static setters that fill four StoresFragment fields by direct assignment, one setter per field.
 * The class is abstract, holds no state and needs no call order.
 */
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
  public static void injectAppBarInteractions(StoresFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectStoresInteractions(StoresFragment instance,
      StoresInteractions storesInteractions) {
    instance.storesInteractions = storesInteractions;
  }

  public static void injectImpressionTracker(StoresFragment instance,
      ImpressionReporter impressionTracker) {
    // Setter and field are named impressionTracker, but the injected type is ImpressionReporter.
    instance.impressionTracker = impressionTracker;
  }

  public static void injectEltaVexTracker(StoresFragment instance, EltaVexTracker eltaVexTracker) {
    // Overwrites without a null check, so a null argument leaves the field null.
    instance.eltaVexTracker = eltaVexTracker;
  }
}
