/*
 * Fills eleven dependencies of a ParkingHomeFragment from sources kept since construction.
 * injectMembers reads each source once per call, in a fixed order. It first sets the base-class
 * members through g_2.a and three Fragment*Injector helpers, then sets the fragment's own six
 * fields through this class's static setters. Three sources share the BaseFragment.Placeholder
 * type, so only their position tells them apart: the first goes to injectPlaceholder, the second
 * to injectSecondDummy and the third to injectDummy.
 */
package com.jalrovia.parking.home.ui;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.common.legal.LegalNavigator;
import com.jalrovia.common.network.RegionSelectionManager;
import com.jalrovia.design.arch.BaseFragment;
import com.jalrovia.design.arch.FragmentAnalyticsInjector;
import com.jalrovia.design.arch.FragmentDummyInjector;
import com.jalrovia.design.arch.FragmentSecondDummyInjector;
import com.jalrovia.design.view.AppBarInteractions;
import com.jalrovia.parking.home.model.ParkingHomeViewModel;
import com.jalrovia.parking.viewmodel.ParkingInteractions;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.g_2;

import g.a;

public final class ParkingHomeFragment_MembersInjector implements a<ParkingHomeFragment> {

  private final h.a.a<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final h.a.a<AnalyticsClient> analyticsClientProvider;

  private final h.a.a<BaseFragment.Placeholder> dummyProvider;

  /**
   * Second and third Placeholder sources. Swapping dummyProvider2 and dummyProvider3 in a
   * constructor call still compiles because the types match, but it sends each value to the other
   * helper.
   */
  private final h.a.a<BaseFragment.Placeholder> dummyProvider2;

  private final h.a.a<BaseFragment.Placeholder> dummyProvider3;

  private final h.a.a<ParkingHomeViewModel> viewModelProvider;

  private final h.a.a<RegionSelectionManager> regionSelectionManagerProvider;

  /**
   * Source for the LegalNavigator. The field and setter use the legalese name because that is the
   * name of the fragment field they write.
   */
  private final h.a.a<LegalNavigator> legaleseNavigatorProvider;

  private final h.a.a<ParkingInteractions> parkingInteractionsProvider;

  private final h.a.a<AppBarInteractions> appBarInteractionsProvider;

  /**
   * Source for LocationPermissionInteraction. When it is backed by
   * LocationPermissionInteraction_Factory, each injection receives a newly built object.
   */
  private final h.a.a<LocationPermissionInteraction> locationPermissionInteractionProvider;

  /**
   * Arguments must follow the same order as in create. Both take eleven sources, and the three
   * Placeholder ones can be mixed up without a compile error.
   */
  public ParkingHomeFragment_MembersInjector(
      h.a.a<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      h.a.a<AnalyticsClient> analyticsClientProvider,
      h.a.a<BaseFragment.Placeholder> dummyProvider,
      h.a.a<BaseFragment.Placeholder> dummyProvider2,
      h.a.a<BaseFragment.Placeholder> dummyProvider3,
      h.a.a<ParkingHomeViewModel> viewModelProvider,
      h.a.a<RegionSelectionManager> regionSelectionManagerProvider,
      h.a.a<LegalNavigator> legaleseNavigatorProvider,
      h.a.a<ParkingInteractions> parkingInteractionsProvider,
      h.a.a<AppBarInteractions> appBarInteractionsProvider,
      h.a.a<LocationPermissionInteraction> locationPermissionInteractionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.dummyProvider = dummyProvider;
    this.dummyProvider2 = dummyProvider2;
    this.dummyProvider3 = dummyProvider3;
    this.viewModelProvider = viewModelProvider;
    this.regionSelectionManagerProvider = regionSelectionManagerProvider;
    this.legaleseNavigatorProvider = legaleseNavigatorProvider;
    this.parkingInteractionsProvider = parkingInteractionsProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
    this.locationPermissionInteractionProvider = locationPermissionInteractionProvider;
  }

  public static a<ParkingHomeFragment> create(
      h.a.a<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      h.a.a<AnalyticsClient> analyticsClientProvider,
      h.a.a<BaseFragment.Placeholder> dummyProvider,
      h.a.a<BaseFragment.Placeholder> dummyProvider2,
      h.a.a<BaseFragment.Placeholder> dummyProvider3,
      h.a.a<ParkingHomeViewModel> viewModelProvider,
      h.a.a<RegionSelectionManager> regionSelectionManagerProvider,
      h.a.a<LegalNavigator> legaleseNavigatorProvider,
      h.a.a<ParkingInteractions> parkingInteractionsProvider,
      h.a.a<AppBarInteractions> appBarInteractionsProvider,
      h.a.a<LocationPermissionInteraction> locationPermissionInteractionProvider) {
    return new ParkingHomeFragment_MembersInjector(
        androidInjectorProvider,
        analyticsClientProvider,
        dummyProvider,
        dummyProvider2,
        dummyProvider3,
        viewModelProvider,
        regionSelectionManagerProvider,
        legaleseNavigatorProvider,
        parkingInteractionsProvider,
        appBarInteractionsProvider,
        locationPermissionInteractionProvider);
  }

  /**
   * Like the other setters below, this assigns the field directly with no null check, so the field
   * must be reachable from this package.
   */
  public static void injectAppBarInteractions(
      ParkingHomeFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectLegaleseNavigator(
      ParkingHomeFragment instance, LegalNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }

  public static void injectLocationPermissionInteraction(
      ParkingHomeFragment instance,
      LocationPermissionInteraction locationPermissionInteraction) {
    instance.locationPermissionInteraction = locationPermissionInteraction;
  }

  public static void injectParkingInteractions(
      ParkingHomeFragment instance, ParkingInteractions parkingInteractions) {
    instance.parkingInteractions = parkingInteractions;
  }

  public static void injectRegionSelectionManager(
      ParkingHomeFragment instance, RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }

  public static void injectViewModel(
      ParkingHomeFragment instance, ParkingHomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(ParkingHomeFragment instance) {
    // Sources are read at call time, so injecting a second fragment reads every source again. If a
    // get() throws, fields set earlier keep their new values and the rest are left as they were.
    g_2.a(instance, androidInjectorProvider.get());
    FragmentAnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    FragmentAnalyticsInjector.injectPlaceholder(instance, dummyProvider.get());
    FragmentSecondDummyInjector.injectSecondDummy(instance, dummyProvider2.get());
    FragmentDummyInjector.injectDummy(instance, dummyProvider3.get());
    // The fragment's own fields are written only after all five base-class members, starting here
    // with the view model.
    injectViewModel(instance, viewModelProvider.get());
    injectRegionSelectionManager(instance, regionSelectionManagerProvider.get());
    injectLegaleseNavigator(instance, legaleseNavigatorProvider.get());
    injectParkingInteractions(instance, parkingInteractionsProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
    injectLocationPermissionInteraction(instance, locationPermissionInteractionProvider.get());
  }
}
