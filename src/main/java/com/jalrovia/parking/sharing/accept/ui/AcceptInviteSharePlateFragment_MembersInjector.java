/*
 * Fills the dependency fields of an AcceptInviteSharePlateFragment from seven providers, which are
 * captured at construction and read only when injectMembers runs. Values go first through the
 * base-class setters: DaggerFragment's Android injector, then FragmentAnalyticsInjector,
 * FragmentSecondDummyInjector and FragmentDummyInjector. They end in the fragment's own viewModel
 * and resultViewModel fields. The fragment and the activity each get a ResultViewModel from their
 * own provider, so whether both hold the same object depends on how those providers are bound.
 */
package com.jalrovia.parking.sharing.accept.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;
import com.jalrovia.design.arch.FragmentDummyInjector;
import com.jalrovia.design.arch.FragmentSecondDummyInjector;
import com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AcceptInviteSharePlateFragment_MembersInjector implements MembersInjector<AcceptInviteSharePlateFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<AnalyticsClient> analyticsClientProvider;
    /**
     * Three providers of the same BaseFragment.Placeholder type are kept apart because each feeds
     * a different setter. Swapping them in the constructor would still compile but would route
     * values to the wrong base-class field.
     */
    private final Provider<BaseFragment.Placeholder> placeholderProvider;
    private final Provider<BaseFragment.Placeholder> placeholderProvider2;
    private final Provider<BaseFragment.Placeholder> placeholderProvider3;
    private final Provider<AcceptInviteSharePlateViewModel> viewModelProvider;
    private final Provider<AcceptInviteSharePlateFragment.ResultViewModel> resultViewModelProvider;

    /**
     * Nothing is resolved here; keeping providers rather than values lets each injectMembers call
     * fetch new or scoped instances as they are bound.
     */
    public AcceptInviteSharePlateFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> placeholderProvider, Provider<BaseFragment.Placeholder> placeholderProvider2, Provider<BaseFragment.Placeholder> placeholderProvider3, Provider<AcceptInviteSharePlateViewModel> viewModelProvider, Provider<AcceptInviteSharePlateFragment.ResultViewModel> resultViewModelProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.placeholderProvider = placeholderProvider;
        this.placeholderProvider2 = placeholderProvider2;
        this.placeholderProvider3 = placeholderProvider3;
        this.viewModelProvider = viewModelProvider;
        this.resultViewModelProvider = resultViewModelProvider;
    }

    public static MembersInjector<AcceptInviteSharePlateFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AnalyticsClient> analyticsClientProvider, Provider<BaseFragment.Placeholder> placeholderProvider, Provider<BaseFragment.Placeholder> placeholderProvider2, Provider<BaseFragment.Placeholder> placeholderProvider3, Provider<AcceptInviteSharePlateViewModel> viewModelProvider, Provider<AcceptInviteSharePlateFragment.ResultViewModel> resultViewModelProvider) {
        return new AcceptInviteSharePlateFragment_MembersInjector(androidInjectorProvider, analyticsClientProvider, placeholderProvider, placeholderProvider2, placeholderProvider3, viewModelProvider, resultViewModelProvider);
    }

    /**
     * A throwing provider halts the sequence and leaves later fields, such as viewModel, unset.
     * FragmentAnalyticsInjector receives both the analytics client and the first placeholder, so
     * those two calls must stay tied to those provider fields.
     */
    public void injectMembers(AcceptInviteSharePlateFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        FragmentAnalyticsInjector.injectAnalyticsClient(instance, this.analyticsClientProvider.get());
        FragmentAnalyticsInjector.injectPlaceholder(instance, this.placeholderProvider.get());
        FragmentSecondDummyInjector.injectPlaceholder(instance, this.placeholderProvider2.get());
        FragmentDummyInjector.injectPlaceholder(instance, this.placeholderProvider3.get());
        injectViewModel(instance, this.viewModelProvider.get());
        injectResultViewModel(instance, this.resultViewModelProvider.get());
    }

    /**
     * A direct field write, so viewModel must be non-private and in this package; no null check is
     * done.
     */
    public static void injectViewModel(AcceptInviteSharePlateFragment instance, AcceptInviteSharePlateViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectResultViewModel(AcceptInviteSharePlateFragment instance, AcceptInviteSharePlateFragment.ResultViewModel resultViewModel) {
        instance.resultViewModel = resultViewModel;
    }
}
