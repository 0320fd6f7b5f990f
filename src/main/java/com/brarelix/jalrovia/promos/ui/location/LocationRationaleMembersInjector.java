package com.brarelix.jalrovia.promos.ui.location;

import app.navigation.AccountNavigator;
import analytics.WorkflowTracker;
import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;

/** Static setters for the fields injected into {@link LocationRationaleFragment}. */
public abstract class LocationRationaleMembersInjector implements dagger.MembersInjector {
  /**
   * Setters assign fields directly, so each target must stay visible within this package.
   */
  public static void injectNavigator(LocationRationaleFragment instance,
      AppBarInteractions navigator) {
    instance.appBarInteractions = navigator;
  }

  public static void injectLocationService(LocationRationaleFragment instance,
      FeatureManager locationStatusListener) {
    instance.featureManager = locationStatusListener;
  }

  /**
   * The AccountNavigator argument lands in legaleseNavigator; that field's type must accept
   * AccountNavigator.
   */
  public static void injectPermissionChecker(LocationRationaleFragment instance,
      AccountNavigator permissionChecker) {
    instance.legaleseNavigator = permissionChecker;
  }

  public static void injectAnalyticsTracker(LocationRationaleFragment instance,
      WorkflowTracker analyticsTracker) {
    instance.workflowManager = analyticsTracker;
  }
}
