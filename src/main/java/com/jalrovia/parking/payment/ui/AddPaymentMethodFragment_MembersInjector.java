/*
 * Injects the fields of an AddPaymentMethodFragment once the fragment exists. injectMembers
 * resolves four providers in a fixed order: g_2.a, then the analytics client and a
 * BaseFragment.Placeholder through FragmentAnalyticsInjector, and last the region selection
 * manager through the local static setter.
 */
package com.jalrovia.parking.payment.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.common.network.RegionSelectionManager;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import javax.inject.Provider;

public final class AddPaymentMethodFragment_MembersInjector
    implements MembersInjector<AddPaymentMethodFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * The placeholder from this provider goes to FragmentAnalyticsInjector.injectDummy, next to the
   * analytics client.
   */
  private final Provider<BaseFragment.Placeholder> dummyProvider;

  private final Provider<RegionSelectionManager> regionSelectionManagerProvider;

  public AddPaymentMethodFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<RegionSelectionManager> regionSelectionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.regionSelectionManagerProvider = regionSelectionManagerProvider;
  }

  public static MembersInjector<AddPaymentMethodFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<RegionSelectionManager> regionSelectionManagerProvider) {
    return new AddPaymentMethodFragment_MembersInjector(
        androidInjectorProvider,
        analyticsClientProvider,
        dummyProvider,
        regionSelectionManagerProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodFragment instance) {
    // Each get call happens once per injection, so a repeated injectMembers replaces every earlier
    // value with a freshly resolved one.
    g_2.a(instance, androidInjectorProvider.get());
    FragmentAnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    FragmentAnalyticsInjector.injectDummy(instance, dummyProvider.get());
    injectRegionSelectionManager(instance, regionSelectionManagerProvider.get());
  }

  /**
   * Writes the field directly, so regionSelectionManager has to be accessible from this package; a
   * null value is not rejected.
   */
  public static void injectRegionSelectionManager(
      AddPaymentMethodFragment instance, RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }
}
