/*
 * Static setters that write the three injected dependencies of NotificationPermissionFragment
 * straight into its fields: the analytics client, the region selection manager and the workflow
 * tracker. Each one stores exactly what it is given, null included, and returns nothing.
 */
package com.brarelix.jalrovia.onboarding.notifpermission;

import app.tracking.AnalyticsClient;
import analytics.WorkflowTracker;

import app.environment.RegionSelectionManager;

import dagger.MembersInjector;

public abstract class NotificationPermissionFragmentInjector implements MembersInjector<NotificationPermissionFragment> {
  public static void injectAnalyticsClient( final NotificationPermissionFragment instance,
      final AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectRegionSelectionManager( final NotificationPermissionFragment instance,
      final RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }

  /**
   * The WorkflowTracker argument is stored in the field named workflowManager.
   */
  public static void injectWorkflowManager( final NotificationPermissionFragment instance,
      final WorkflowTracker workflowManager) {
    instance.workflowManager = workflowManager;
  }
}
