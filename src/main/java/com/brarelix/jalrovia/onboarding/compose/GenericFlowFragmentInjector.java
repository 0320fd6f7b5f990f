/*
 * Static setters that assign GenericFlowFragment's injected fields directly, storing whatever
 * value is passed, null included. Each one returns nothing and sets exactly one field.
 */
package com.brarelix.jalrovia.onboarding.compose;

import dagger.MembersInjector;

import app.environment.EnvironmentPreferences;
import app.environment.RegionSelectionManager;

public abstract class GenericFlowFragmentInjector implements MembersInjector<GenericFlowFragment> {
  /**
   * The EnvironmentPreferences argument is stored in the field named viewModelFactory.
   */
  public static void injectViewModelFactory( final GenericFlowFragment instance,
      final EnvironmentPreferences viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRegionSelectionManager( final GenericFlowFragment instance,
      final RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }
}
