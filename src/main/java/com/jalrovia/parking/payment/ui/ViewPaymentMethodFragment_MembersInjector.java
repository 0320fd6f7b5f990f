/*
 * Injects the fields of a ViewPaymentMethodFragment from six providers once the fragment exists.
 * injectMembers resolves them in a fixed order: g_2.a, the analytics client, three
 * BaseFragment.Placeholder values through three different helpers, and finally the view model
 * through the local setter.
 */
package com.jalrovia.parking.payment.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;
import com.jalrovia.design.arch.FragmentDummyInjector;
import com.jalrovia.design.arch.FragmentSecondDummyInjector;
import com.jalrovia.parking.payment.model.ViewPaymentMethodViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import javax.inject.Provider;

public final class ViewPaymentMethodFragment_MembersInjector
    implements MembersInjector<ViewPaymentMethodFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider2;

  /**
   * The three placeholder providers share one type, so only their position separates them: the
   * first goes to FragmentAnalyticsInjector, the second to FragmentSecondDummyInjector and the
   * third to FragmentDummyInjector.
   */
  private final Provider<BaseFragment.Placeholder> dummyProvider3;

  private final Provider<ViewPaymentMethodViewModel> viewModelProvider;

  public ViewPaymentMethodFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<BaseFragment.Placeholder> dummyProvider2,
      Provider<BaseFragment.Placeholder> dummyProvider3,
      Provider<ViewPaymentMethodViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.dummyProvider2 = dummyProvider2;
    this.dummyProvider3 = dummyProvider3;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ViewPaymentMethodFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<BaseFragment.Placeholder> dummyProvider2,
      Provider<BaseFragment.Placeholder> dummyProvider3,
      Provider<ViewPaymentMethodViewModel> viewModelProvider) {
    return new ViewPaymentMethodFragment_MembersInjector(
        androidInjectorProvider,
        analyticsClientProvider,
        dummyProvider,
        dummyProvider2,
        dummyProvider3,
        viewModelProvider);
  }

  @Override
  public void injectMembers(ViewPaymentMethodFragment instance) {
    // Each call resolves every provider again, so injecting twice replaces all fields with new
    // results.
    g_2.a(instance, androidInjectorProvider.get());
    FragmentAnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    FragmentAnalyticsInjector.injectDummy(instance, dummyProvider.get());
    FragmentSecondDummyInjector.injectDummy(instance, dummyProvider2.get());
    // The third placeholder is applied after the other two, through FragmentDummyInjector.
    FragmentDummyInjector.injectDummy(instance, dummyProvider3.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static so it can set the view model without an injector; the value is written directly into
   * the fragment's viewModel field.
   */
  public static void injectViewModel(
      ViewPaymentMethodFragment instance, ViewPaymentMethodViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
