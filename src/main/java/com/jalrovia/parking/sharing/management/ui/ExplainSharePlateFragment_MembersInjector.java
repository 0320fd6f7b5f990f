/*
 * Fills the injectable fields of an ExplainSharePlateFragment after Dagger has created it.
 * injectMembers takes one value from each of four providers and writes them in a fixed order: the
 * Android injector through g_2.a, then the analytics client and placeholder through
 * BaseFragmentInjector, and last the fragment's own featureManager field. create builds this
 * injector from providers, and injectFeatureManager sets that single field on its own.
 */
package com.jalrovia.parking.sharing.management.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.BaseFragmentInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import javax.inject.Provider;

public final class ExplainSharePlateFragment_MembersInjector implements MembersInjector<ExplainSharePlateFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ExplainSharePlateFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(ExplainSharePlateFragment instance) {
    // The shared helper calls run before this fragment's own field is set. Keep new helper calls
    // ahead of injectFeatureManager.
    g_2.a(instance, androidInjectorProvider.get());
    BaseFragmentInjector.injectAnalytics(instance, analyticsClientProvider.get());
    BaseFragmentInjector.injectPlaceholder(instance, dummyProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static MembersInjector<ExplainSharePlateFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ExplainSharePlateFragment_MembersInjector(androidInjectorProvider, analyticsClientProvider, dummyProvider, featureManagerProvider);
  }

  public static void injectFeatureManager(ExplainSharePlateFragment instance,
      FeatureManager featureManager) {
    // This is a plain field write, so featureManager cannot be private and must be reachable from
    // this package. It stores whatever is passed, null included.
    instance.featureManager = featureManager;
  }
}
