package com.brarelix.jalrovia.onboarding.compose;

import dagger.MembersInjector;

import app.environment.EnvironmentPreferences;
import app.environment.RegionSelectionManager;

/**
 * Static setters write each dependency straight into a fragment field, so those fields must be
 * visible in this package.
 */
public abstract class GenericFlowFragmentInjector implements MembersInjector<GenericFlowFragment> {
  public static void injectG( final GenericFlowFragment instance,
      final EnvironmentPreferences arg1) {
    instance.viewModelFactory = arg1;
  }

  public static void injectF( final GenericFlowFragment instance,
      final RegionSelectionManager arg1) {
    instance.regionSelectionManager = arg1;
  }
}
