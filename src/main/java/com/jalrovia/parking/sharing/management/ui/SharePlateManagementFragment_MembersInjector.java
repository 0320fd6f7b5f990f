/*
 * Fills the injectable fields of a SharePlateManagementFragment. injectMembers takes one value
 * from each of six providers and hands them out in order: the Android injector through g_2.a,
 * analytics and a first placeholder through BaseFragmentInjector, two more placeholders through
 * FragmentPlaceholderInjector2 and FragmentPlaceholderInjector, and last the fragment's own
 * viewModel field.
 */
package com.jalrovia.parking.sharing.management.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.BaseFragmentInjector;
import com.jalrovia.design.arch.FragmentPlaceholderInjector;
import com.jalrovia.design.arch.FragmentPlaceholderInjector2;
import com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import javax.inject.Provider;

public final class SharePlateManagementFragment_MembersInjector implements MembersInjector<SharePlateManagementFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider2;

  private final Provider<BaseFragment.Placeholder> dummyProvider3;

  private final Provider<SharePlateManagementViewModel> viewModelProvider;

  /**
   * dummyProvider, dummyProvider2 and dummyProvider3 all have the same type, so swapped arguments
   * still compile but send each placeholder to a different injector. Keep the order used here, in
   * create, and in injectMembers in step.
   */
  public SharePlateManagementFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<BaseFragment.Placeholder> dummyProvider2, Provider<BaseFragment.Placeholder> dummyProvider3,
      Provider<SharePlateManagementViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.dummyProvider2 = dummyProvider2;
    this.dummyProvider3 = dummyProvider3;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SharePlateManagementFragment instance) {
    g_2.a(instance, androidInjectorProvider.get());
    BaseFragmentInjector.injectAnalytics(instance, analyticsClientProvider.get());
    BaseFragmentInjector.injectPlaceholder(instance, dummyProvider.get());
    // The numbering does not line up: placeholder 2 goes to FragmentPlaceholderInjector2, and
    // placeholder 3 goes to FragmentPlaceholderInjector.
    FragmentPlaceholderInjector2.injectPlaceholder(instance, dummyProvider2.get());
    FragmentPlaceholderInjector.injectPlaceholder(instance, dummyProvider3.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<SharePlateManagementFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> dummyProvider,
      Provider<BaseFragment.Placeholder> dummyProvider2, Provider<BaseFragment.Placeholder> dummyProvider3,
      Provider<SharePlateManagementViewModel> viewModelProvider) {
    return new SharePlateManagementFragment_MembersInjector(androidInjectorProvider, analyticsClientProvider, dummyProvider, dummyProvider2, dummyProvider3, viewModelProvider);
  }

  public static void injectViewModel(SharePlateManagementFragment instance,
      SharePlateManagementViewModel viewModel) {
    // This is a direct field write, so viewModel must be visible within this package. Nothing here
    // checks for null.
    instance.viewModel = viewModel;
  }
}
