/*
 * Fills the dependency fields of an EmptyParkingHomeFragment from six value sources kept since
 * construction. The constructor and the static create method only store those sources, and nothing
 * is read until injectMembers runs. Each injectMembers call asks every source for a value once,
 * then hands it on. Three values go to shared helpers (g_2.a and FragmentAnalyticsInjector), and
 * the other three go to this class's static setters, which write the fragment's own fields. A
 * static setter can also be called alone to set one field without touching the others.
 */
package com.jalrovia.parking.home.ui;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.common.network.RegionSelectionManager;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;
import com.jalrovia.parking.viewmodel.ParkingInteractions;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import g.a;

public final class EmptyParkingHomeFragment_MembersInjector implements a<EmptyParkingHomeFragment> {

    private final h.a.a<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final h.a.a<AnalyticsClient> analyticsClientProvider;

    /**
     * Source for a BaseFragment.Placeholder value, which injectMembers passes to
     * FragmentAnalyticsInjector.injectPlaceholder rather than to a setter of this class.
     */
    private final h.a.a<BaseFragment.Placeholder> dummyProvider;

    private final h.a.a<AccountManager> accountManagerProvider;

    private final h.a.a<RegionSelectionManager>
            regionSelectionManagerProvider;

    private final h.a.a<ParkingInteractions> parkingInteractionsProvider;

    public EmptyParkingHomeFragment_MembersInjector(
            h.a.a<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            h.a.a<AnalyticsClient> analyticsClientProvider,
            h.a.a<BaseFragment.Placeholder> dummyProvider,
            h.a.a<AccountManager> accountManagerProvider,
            h.a.a<RegionSelectionManager> regionSelectionManagerProvider,
            h.a.a<ParkingInteractions> parkingInteractionsProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.dummyProvider = dummyProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.regionSelectionManagerProvider = regionSelectionManagerProvider;
        this.parkingInteractionsProvider = parkingInteractionsProvider;
    }

    /**
     * Same as calling the constructor, but returns the result typed as
     * a<EmptyParkingHomeFragment>, so callers need not name this concrete class.
     */
    public static a<EmptyParkingHomeFragment> create(
            h.a.a<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            h.a.a<AnalyticsClient> analyticsClientProvider,
            h.a.a<BaseFragment.Placeholder> dummyProvider,
            h.a.a<AccountManager> accountManagerProvider,
            h.a.a<RegionSelectionManager> regionSelectionManagerProvider,
            h.a.a<ParkingInteractions> parkingInteractionsProvider) {
        return new EmptyParkingHomeFragment_MembersInjector(
                androidInjectorProvider,
                analyticsClientProvider,
                dummyProvider,
                accountManagerProvider,
                regionSelectionManagerProvider,
            parkingInteractionsProvider);
    }

    /**
     * Assigns the fragment's accountManager field directly, so that field must be reachable from
     * this package. There is no null check, so a null argument leaves the field null.
     */
    public static void injectAccountManager(
            EmptyParkingHomeFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectParkingInteractions(
        EmptyParkingHomeFragment instance, ParkingInteractions parkingInteractions) {
        instance.parkingInteractions = parkingInteractions;
    }

    public static void injectRegionSelectionManager(
            EmptyParkingHomeFragment instance, RegionSelectionManager regionSelectionManager) {
        instance.regionSelectionManager = regionSelectionManager;
    }

    @Override
    public void injectMembers(EmptyParkingHomeFragment instance) {
        // Base-class members go first: the android injector, then the analytics client and the
        // placeholder, and only then the fragment's own three fields. Each get() happens at this
        // point, so a source that throws stops the sequence and leaves every later field
        // unchanged.
        g_2.a(instance, androidInjectorProvider.get());
        FragmentAnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
        FragmentAnalyticsInjector.injectPlaceholder(instance, dummyProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectRegionSelectionManager(instance, regionSelectionManagerProvider.get());
        injectParkingInteractions(instance, parkingInteractionsProvider.get());
    }
}
