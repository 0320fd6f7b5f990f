/*
 * Fills the injected fields of an EmptyParkingHomeFragment from four providers. The constructor or
 * create stores the providers, and injectMembers then reads one value from each and writes it into
 * the fragment. The analytics client goes through the shared AnalyticsInjector helper, and the
 * other three go through this class's static setters.
 */
package com.brarelix.jalrovia.parking.home.ui;

import app.tracking.AnalyticsClient;

import dagger.MembersInjector;

import app.ui.NavDrawerInteractions;
import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmptyParkingHomeFragment_MembersInjector implements MembersInjector<EmptyParkingHomeFragment> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<ParkingInteractions> parkingInteractionsProvider;

  private final Provider<AppBarInteractions> appBarInteractionsProvider;

  private final Provider<NavDrawerInteractions> navDrawerInteractionsProvider;

  public EmptyParkingHomeFragment_MembersInjector(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ParkingInteractions> parkingInteractionsProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider,
      Provider<NavDrawerInteractions> navDrawerInteractionsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.parkingInteractionsProvider = parkingInteractionsProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
    this.navDrawerInteractionsProvider = navDrawerInteractionsProvider;
  }

  // Returns a new injector on every call; nothing is cached, and no provider is called until
  // injectMembers runs.
  public static MembersInjector<EmptyParkingHomeFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ParkingInteractions> parkingInteractionsProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider,
      Provider<NavDrawerInteractions> navDrawerInteractionsProvider) {
    return new EmptyParkingHomeFragment_MembersInjector(analyticsClientProvider, parkingInteractionsProvider, appBarInteractionsProvider, navDrawerInteractionsProvider);
  }

  @Override
  public void injectMembers(EmptyParkingHomeFragment instance) {
    // Runs in a fixed order. Each get fetches a value at injection time, so a fragment injected
    // twice may receive different objects unless the bindings are scoped.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectParkingInteractions(instance, parkingInteractionsProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
    injectNavDrawerInteractions(instance, navDrawerInteractionsProvider.get());
  }

  // The static setters write straight into the fragment's fields, so those fields must be visible
  // from this package. They do no null check of their own, and each call overwrites any earlier
  // value.
  public static void injectParkingInteractions(EmptyParkingHomeFragment instance,
      ParkingInteractions parkingInteractions) {
    instance.parkingInteractions = parkingInteractions;
  }

  public static void injectAppBarInteractions(EmptyParkingHomeFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectNavDrawerInteractions(EmptyParkingHomeFragment instance,
      NavDrawerInteractions navDrawerInteractions) {
    instance.navDrawerInteractions = navDrawerInteractions;
  }
}
