package com.brarelix.jalrovia.parking.payment.ui;

import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;
import app.environment.RegionSelectionManager;

import V8.a_2;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

/**
 * Sets three things on an AddPaymentMethodFragment: the analytics client through
 * AnalyticsInjector, and the other two by direct assignment.
 */
public final class AddPaymentMethodFragment_MembersInjector implements a_2<AddPaymentMethodFragment> {
  private final n9.a_2<AnalyticsClient> analyticsClientProvider;

  private final n9.a_2<RegionSelectionManager> regionSelectionManagerProvider;

  private final n9.a_2<AppBarInteractions> appBarInteractionsProvider;

  public AddPaymentMethodFragment_MembersInjector(n9.a_2<AnalyticsClient> analyticsClientProvider,
      n9.a_2<RegionSelectionManager> regionSelectionManagerProvider,
      n9.a_2<AppBarInteractions> appBarInteractionsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.regionSelectionManagerProvider = regionSelectionManagerProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
  }

  public static a_2<AddPaymentMethodFragment> create(
      n9.a_2<AnalyticsClient> analyticsClientProvider,
      n9.a_2<RegionSelectionManager> regionSelectionManagerProvider,
      n9.a_2<AppBarInteractions> appBarInteractionsProvider) {
    return new AddPaymentMethodFragment_MembersInjector(analyticsClientProvider, regionSelectionManagerProvider, appBarInteractionsProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodFragment instance) {
    // Sources are read once per call in this order. If one throws, the fields after it remain
    // unset.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectRegionSelectionManager(instance, regionSelectionManagerProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
  }

  /**
   * Both static setters write fields directly, so regionSelectionManager and appBarInteractions
   * must not be private. Values are stored without checks.
   */
  public static void injectAppBarInteractions(AddPaymentMethodFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectRegionSelectionManager(AddPaymentMethodFragment instance,
      RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }
}
