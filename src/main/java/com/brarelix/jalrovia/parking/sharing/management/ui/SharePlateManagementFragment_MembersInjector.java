/*
 * Fills a SharePlateManagementFragment's analytics client and app bar interactions from two Dagger
 * providers. Each injectMembers call pulls a fresh value from both providers in a fixed order: the
 * analytics client goes through AnalyticsInjector, and the app bar interactions go through the
 * static helper, which can also be used on its own. No feature manager is injected here.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

public final class SharePlateManagementFragment_MembersInjector implements MembersInjector<SharePlateManagementFragment> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<AppBarInteractions> appBarInteractionsProvider;

  public SharePlateManagementFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
  }

  public static MembersInjector<SharePlateManagementFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider) {
    return new SharePlateManagementFragment_MembersInjector(analyticsClientProvider, appBarInteractionsProvider);
  }

  @Override
  public void injectMembers(SharePlateManagementFragment instance) {
    // Analytics is set first, then app bar interactions; each provider's get() runs once per
    // injection.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
  }

  public static void injectAppBarInteractions(SharePlateManagementFragment instance,
      AppBarInteractions appBarInteractions) {
    // Requires the field to be reachable from this package; a null from the provider is assigned
    // without a check.
    instance.appBarInteractions = appBarInteractions;
  }
}
