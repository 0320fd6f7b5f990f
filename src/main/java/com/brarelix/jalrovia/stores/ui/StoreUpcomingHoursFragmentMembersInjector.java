package com.brarelix.jalrovia.stores.ui;

import dagger.MembersInjector;

import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;

/**
 * MembersInjector implementation for StoreUpcomingHoursFragment.
 */
public abstract class StoreUpcomingHoursFragmentMembersInjector implements MembersInjector {
  /**
   * The AnalyticsClient is stored in analyticsClient; that field and appBarInteractions must stay
   * visible to this package.
   */
  public static void injectHoursRepository(StoreUpcomingHoursFragment instance,
      AnalyticsClient hoursRepository) {
    instance.analyticsClient = hoursRepository;
  }

  public static void injectDataSource(StoreUpcomingHoursFragment instance,
      AppBarInteractions dataSource) {
    instance.appBarInteractions = dataSource;
  }
}
