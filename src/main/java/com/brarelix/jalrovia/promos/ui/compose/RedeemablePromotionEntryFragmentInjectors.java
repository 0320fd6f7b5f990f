/*
 * Static setters that fill a RedeemablePromotionEntryFragment's four injected fields: analytics
 * client, app bar interactions, region selection manager and workflow tracker. Each writes its
 * argument straight into the field, so the fields must be visible from this package. The calls are
 * independent of each other, and a repeat call overwrites the earlier value.
 */
package com.brarelix.jalrovia.promos.ui.compose;

import dagger.MembersInjector;

import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;
import app.environment.RegionSelectionManager;
import analytics.WorkflowTracker;

public abstract class RedeemablePromotionEntryFragmentInjectors implements MembersInjector<RedeemablePromotionEntryFragment> {
  public static void injectAnalyticsClient(RedeemablePromotionEntryFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectAppBarInteractions(RedeemablePromotionEntryFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectRegionSelectionManager(RedeemablePromotionEntryFragment instance,
      RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }

  public static void injectWorkflowTracker(RedeemablePromotionEntryFragment instance,
      WorkflowTracker workflowTracker) {
    instance.workflowTracker = workflowTracker;
  }
}
