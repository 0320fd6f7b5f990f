package com.brarelix.jalrovia.onboarding.notifpermission;

import app.tracking.AnalyticsClient;
import analytics.WorkflowTracker;

import app.environment.RegionSelectionManager;

import dagger.MembersInjector;

/**
 * Each static setter writes one dependency directly into a fragment field, so those fields must be
 * visible within this package.
 */
public abstract class NotificationPermissionFragmentInjector implements MembersInjector<NotificationPermissionFragment> {
  public static void injectH( final NotificationPermissionFragment instance,
      final AnalyticsClient arg1) {
    instance.analyticsClient = arg1;
  }

  public static void injectF( final NotificationPermissionFragment instance,
      final RegionSelectionManager arg1) {
    instance.regionSelectionManager = arg1;
  }

  public static void injectG( final NotificationPermissionFragment instance,
      final WorkflowTracker arg1) {
    instance.workflowManager = arg1;
  }
}
