package com.brarelix.jalrovia.parking.payment.ui;

import app.tracking.AnalyticsClient;

import app.navigation.AccountNavigator;

import V8.a_2;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

/**
 * Sets the analytics client through AnalyticsInjector, then assigns the legaleseNavigator field,
 * of type AccountNavigator, directly.
 */
public final class AddPaymentWebViewFragment_MembersInjector implements a_2<AddPaymentWebViewFragment> {
  private final n9.a_2<AnalyticsClient> analyticsClientProvider;

  private final n9.a_2<AccountNavigator> legaleseNavigatorProvider;

  public AddPaymentWebViewFragment_MembersInjector(
      n9.a_2<AnalyticsClient> analyticsClientProvider,
      n9.a_2<AccountNavigator> legaleseNavigatorProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.legaleseNavigatorProvider = legaleseNavigatorProvider;
  }

  public static a_2<AddPaymentWebViewFragment> create(
      n9.a_2<AnalyticsClient> analyticsClientProvider,
      n9.a_2<AccountNavigator> legaleseNavigatorProvider) {
    return new AddPaymentWebViewFragment_MembersInjector(analyticsClientProvider, legaleseNavigatorProvider);
  }

  @Override
  public void injectMembers(AddPaymentWebViewFragment instance) {
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectLegaleseNavigator(instance, legaleseNavigatorProvider.get());
  }

  /**
   * Writes the field directly, so legaleseNavigator must not be private. The value is stored
   * unchecked, null included.
   */
  public static void injectLegaleseNavigator(AddPaymentWebViewFragment instance,
      AccountNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }
}
