/*
 * Fills the injectable fields of an ExplainSharePlateFragment from three Dagger providers. The
 * constructor or create stores the providers. Each injectMembers call then asks every provider for
 * a value. The analytics client is handed to AnalyticsInjector, while the feature manager and app
 * bar interactions go through the two static helpers, which can also set a single field on their
 * own.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui;

import app.featureconfig.FeatureManager;
import dagger.MembersInjector;
import javax.inject.Provider;
import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

public final class ExplainSharePlateFragment_MembersInjector implements MembersInjector<ExplainSharePlateFragment> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppBarInteractions> appBarInteractionsProvider;

  public ExplainSharePlateFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
  }

  /**
   * Same as the constructor: no provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<ExplainSharePlateFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider) {
    return new ExplainSharePlateFragment_MembersInjector(analyticsClientProvider, featureManagerProvider, appBarInteractionsProvider);
  }

  @Override
  public void injectMembers(ExplainSharePlateFragment instance) {
    // get() runs on every injection, so whether the fragment receives a shared or a fresh object
    // depends on the provider's scope, not on this class.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
  }

  public static void injectAppBarInteractions(ExplainSharePlateFragment instance,
      AppBarInteractions appBarInteractions) {
    // The fragment field must be visible within this package for this assignment to compile; no
    // null check is made, so a null from the provider is stored as is.
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectFeatureManager(ExplainSharePlateFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
