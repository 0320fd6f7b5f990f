/*
 * Writes three dependencies into an AddPaymentMethodFragment. The providers given to the
 * constructor or create are resolved only inside injectMembers. It sets the analytics client
 * through AnalyticsInjector, then sets the region selection manager and the app bar interactions
 * through this class's static helpers.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;
import app.environment.RegionSelectionManager;

import dagger.MembersInjector;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

public final class AddPaymentMethodFragment_MembersInjector implements MembersInjector<AddPaymentMethodFragment> {
  private final javax.inject.Provider<AnalyticsClient> analyticsClientProvider;

  private final javax.inject.Provider<RegionSelectionManager> regionSelectionManagerProvider;

  private final javax.inject.Provider<AppBarInteractions> appBarInteractionsProvider;

  public AddPaymentMethodFragment_MembersInjector(javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<RegionSelectionManager> regionSelectionManagerProvider,
      javax.inject.Provider<AppBarInteractions> appBarInteractionsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.regionSelectionManagerProvider = regionSelectionManagerProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
  }

  public static MembersInjector<AddPaymentMethodFragment> create(
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<RegionSelectionManager> regionSelectionManagerProvider,
      javax.inject.Provider<AppBarInteractions> appBarInteractionsProvider) {
    // Returns a new injector on each call; no instance is shared.
    return new AddPaymentMethodFragment_MembersInjector(analyticsClientProvider, regionSelectionManagerProvider, appBarInteractionsProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodFragment instance) {
    // The analytics client goes first, via the shared AnalyticsInjector helper; the two fields
    // below are the fragment's own and are set by plain assignment.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectRegionSelectionManager(instance, regionSelectionManagerProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
  }

  /**
   * Static and public, so the field can be set without a full injector; the field must be visible
   * from this package.
   */
  public static void injectAppBarInteractions(AddPaymentMethodFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  /**
   * Same pattern as injectAppBarInteractions, for the regionSelectionManager field.
   */
  public static void injectRegionSelectionManager(AddPaymentMethodFragment instance,
      RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }
}
