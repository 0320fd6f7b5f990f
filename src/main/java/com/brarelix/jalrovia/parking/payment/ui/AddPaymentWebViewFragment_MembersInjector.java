/*
 * Sets two dependencies on an AddPaymentWebViewFragment. injectMembers resolves both providers,
 * passes the analytics client to AnalyticsInjector, and writes the AccountNavigator into the
 * fragment's legaleseNavigator field through injectLegaleseNavigator.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import app.tracking.AnalyticsClient;

import app.navigation.AccountNavigator;

import dagger.MembersInjector;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

public final class AddPaymentWebViewFragment_MembersInjector implements MembersInjector<AddPaymentWebViewFragment> {
  private final javax.inject.Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Holds AccountNavigator values destined for the fragment's legaleseNavigator field.
   */
  private final javax.inject.Provider<AccountNavigator> legaleseNavigatorProvider;

  public AddPaymentWebViewFragment_MembersInjector(
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<AccountNavigator> legaleseNavigatorProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.legaleseNavigatorProvider = legaleseNavigatorProvider;
  }

  public static MembersInjector<AddPaymentWebViewFragment> create(
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<AccountNavigator> legaleseNavigatorProvider) {
    return new AddPaymentWebViewFragment_MembersInjector(analyticsClientProvider, legaleseNavigatorProvider);
  }

  @Override
  public void injectMembers(AddPaymentWebViewFragment instance) {
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    // Runs after the analytics client is set; each provider is read once per call, and the
    // injector keeps no values.
    injectLegaleseNavigator(instance, legaleseNavigatorProvider.get());
  }

  /**
   * Public and static, so the field can be set directly; it requires legaleseNavigator to be
   * visible in this package.
   */
  public static void injectLegaleseNavigator(AddPaymentWebViewFragment instance,
      AccountNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }
}
