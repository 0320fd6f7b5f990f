/*
 * Fills the injectable fields of an InviteSharePlateFragment. injectMembers reads one value from
 * each of seven providers and stores them in order: the Android injector, the analytics client,
 * three BaseFragment.Placeholder values, then the fragment's own viewModel and resultViewModel.
 * The three placeholders share a type but come from separate providers, so the order of parameters
 * decides which field each lands in.
 */
package com.jalrovia.parking.sharing.invite.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;
import com.jalrovia.design.arch.FragmentDummyInjector;
import com.jalrovia.design.arch.FragmentSecondDummyInjector;
import com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class InviteSharePlateFragment_MembersInjector implements MembersInjector<InviteSharePlateFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * First of three providers of the same type; the constructor and create rely on position, not
   * type, to tell them apart.
   */
  private final Provider<BaseFragment.Placeholder> dummyProvider;

  private final Provider<BaseFragment.Placeholder> dummyProvider2;

  private final Provider<BaseFragment.Placeholder> dummyProvider3;

  private final Provider<InviteSharePlateViewModel> viewModelProvider;

  private final Provider<InviteSharePlateFragment.ResultViewModel> resultViewModelProvider;

  public InviteSharePlateFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> dummyProvider, Provider<BaseFragment.Placeholder> dummyProvider2, Provider<BaseFragment.Placeholder> dummyProvider3, Provider<InviteSharePlateViewModel> viewModelProvider, Provider<InviteSharePlateFragment.ResultViewModel> resultViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.dummyProvider2 = dummyProvider2;
    this.dummyProvider3 = dummyProvider3;
    this.viewModelProvider = viewModelProvider;
    this.resultViewModelProvider = resultViewModelProvider;
  }

  @Override
  public void injectMembers(InviteSharePlateFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentAnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    // The first placeholder goes through FragmentAnalyticsInjector, the second and third through
    // separate injector classes; swapping providers here would silently cross the values since
    // their types match.
    FragmentAnalyticsInjector.injectPlaceholder(instance, dummyProvider.get());
    FragmentSecondDummyInjector.injectSecondPlaceholder(instance, dummyProvider2.get());
    FragmentDummyInjector.injectThirdPlaceholder(instance, dummyProvider3.get());
    // The fragment's own fields are set last, after every inherited one; each provider is called
    // once per injection.
    injectViewModel(instance, viewModelProvider.get());
    injectResultViewModel(instance, resultViewModelProvider.get());
  }

  public static MembersInjector<InviteSharePlateFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> dummyProvider, Provider<BaseFragment.Placeholder> dummyProvider2, Provider<BaseFragment.Placeholder> dummyProvider3, Provider<InviteSharePlateViewModel> viewModelProvider, Provider<InviteSharePlateFragment.ResultViewModel> resultViewModelProvider) {
    return new InviteSharePlateFragment_MembersInjector(androidInjectorProvider, analyticsClientProvider, dummyProvider, dummyProvider2, dummyProvider3, viewModelProvider, resultViewModelProvider);
  }

  /**
   * Writes the field directly, so it must stay reachable from this package, and any earlier value
   * is replaced.
   */
  public static void injectViewModel(InviteSharePlateFragment instance,
      InviteSharePlateViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Sets resultViewModel the same way; the activity injector sets an equivalent field on
   * InviteSharePlateActivity.
   */
  public static void injectResultViewModel(InviteSharePlateFragment instance,
      InviteSharePlateFragment.ResultViewModel resultViewModel) {
    instance.resultViewModel = resultViewModel;
  }
}
