/*
 * Sets the injectable fields of ParkingStatementDateRangeFragment from two providers. The
 * analytics client goes through the shared AnalyticsInjector helper, and the app bar interactions
 * are assigned directly.
 */
package com.brarelix.jalrovia.parking.statement.ui;

import app.tracking.AnalyticsClient;

import dagger.MembersInjector;

import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingStatementDateRangeFragment_MembersInjector implements MembersInjector<ParkingStatementDateRangeFragment> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<AppBarInteractions> appBarInteractionsProvider;

  public ParkingStatementDateRangeFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
  }

  public static MembersInjector<ParkingStatementDateRangeFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider) {
    return new ParkingStatementDateRangeFragment_MembersInjector(analyticsClientProvider, appBarInteractionsProvider);
  }

  @Override
  public void injectMembers(ParkingStatementDateRangeFragment instance) {
    // The analytics client is set before the app bar interactions. Each call asks both providers
    // again, so whether the objects are shared depends on the providers.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
  }

  // Static so the field can be set without an injector instance. It writes the package-visible
  // field directly and does no null check.
  public static void injectAppBarInteractions(ParkingStatementDateRangeFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }
}
