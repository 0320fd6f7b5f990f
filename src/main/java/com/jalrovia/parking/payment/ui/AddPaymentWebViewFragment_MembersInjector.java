/*
 * Fills the fields of an AddPaymentWebViewFragment from seven providers once the fragment exists.
 * injectMembers runs g_2.a, then the shared FragmentAnalyticsInjector and
 * FragmentSecondDummyInjector helpers, and finally three local setters for the web view model, the
 * result view model and the legal navigator. The result view model type also appears in the
 * activity injector, so the provider scope decides whether the two share one object.
 */
package com.jalrovia.parking.payment.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.common.legal.LegalNavigator;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;
import com.jalrovia.design.arch.FragmentSecondDummyInjector;
import com.jalrovia.parking.payment.model.AddPaymentWebViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import javax.inject.Provider;

public final class AddPaymentWebViewFragment_MembersInjector
    implements MembersInjector<AddPaymentWebViewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider;

  /**
   * Has the same type as dummyProvider; the two are told apart only by position, since
   * dummyProvider feeds FragmentAnalyticsInjector and this one feeds FragmentSecondDummyInjector.
   */
  private final Provider<BaseFragment.Placeholder> dummyProvider2;

  private final Provider<AddPaymentWebViewModel> viewModelProvider;

  private final Provider<AddPaymentWebViewFragment.ResultViewModel> resultViewModelProvider;

  private final Provider<LegalNavigator> legaleseNavigatorProvider;

  public AddPaymentWebViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<BaseFragment.Placeholder> dummyProvider2,
      Provider<AddPaymentWebViewModel> viewModelProvider,
      Provider<AddPaymentWebViewFragment.ResultViewModel> resultViewModelProvider,
      Provider<LegalNavigator> legaleseNavigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.dummyProvider2 = dummyProvider2;
    this.viewModelProvider = viewModelProvider;
    this.resultViewModelProvider = resultViewModelProvider;
    this.legaleseNavigatorProvider = legaleseNavigatorProvider;
  }

  /**
   * Parameters match the constructor one for one; swapping the two placeholder providers would
   * still compile, because both have the same type.
   */
  public static MembersInjector<AddPaymentWebViewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<BaseFragment.Placeholder> dummyProvider2,
      Provider<AddPaymentWebViewModel> viewModelProvider,
      Provider<AddPaymentWebViewFragment.ResultViewModel> resultViewModelProvider,
      Provider<LegalNavigator> legaleseNavigatorProvider) {
    return new AddPaymentWebViewFragment_MembersInjector(
        androidInjectorProvider,
        analyticsClientProvider,
        dummyProvider,
        dummyProvider2,
        viewModelProvider,
        resultViewModelProvider,
        legaleseNavigatorProvider);
  }

  @Override
  public void injectMembers(AddPaymentWebViewFragment instance) {
    // Every provider is resolved exactly once per call, in the order written, and each value
    // overwrites whatever the field held before.
    g_2.a(instance, androidInjectorProvider.get());
    FragmentAnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    FragmentAnalyticsInjector.injectDummy(instance, dummyProvider.get());
    // The second placeholder goes through a separate helper from the first, so each value lands in
    // the field that helper sets.
    FragmentSecondDummyInjector.injectDummy(instance, dummyProvider2.get());
    // The web view model is resolved here, and its own factory resolves a use case and an account
    // manager at this same moment.
    injectViewModel(instance, viewModelProvider.get());
    injectResultViewModel(instance, resultViewModelProvider.get());
    injectLegaleseNavigator(instance, legaleseNavigatorProvider.get());
  }

  public static void injectViewModel(
      AddPaymentWebViewFragment instance, AddPaymentWebViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectResultViewModel(
      AddPaymentWebViewFragment instance, AddPaymentWebViewFragment.ResultViewModel resultViewModel) {
    instance.resultViewModel = resultViewModel;
  }

  /**
   * Assigns the field named legaleseNavigator from a LegalNavigator; like the other setters it
   * stores null without a check.
   */
  public static void injectLegaleseNavigator(
      AddPaymentWebViewFragment instance, LegalNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }
}
