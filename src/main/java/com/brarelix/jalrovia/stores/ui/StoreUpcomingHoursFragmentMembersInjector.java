/*
 * Static setters that write StoreUpcomingHoursFragment's analytics client and app bar interactions
 * straight into its fields. The class is abstract and stateless, and the setters need no
 * particular order.
 */
package com.brarelix.jalrovia.stores.ui;

import dagger.MembersInjector;

import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;

/**
 * MembersInjector implementation for StoreUpcomingHoursFragment.
 */
public abstract class StoreUpcomingHoursFragmentMembersInjector implements MembersInjector {
  public static void injectAnalyticsClient(StoreUpcomingHoursFragment instance,
      AnalyticsClient analyticsClient) {
    // Overwrites the field on each call, with no null check.
    instance.analyticsClient = analyticsClient;
  }

  public static void injectAppBarInteractions(StoreUpcomingHoursFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }
}
