/*
 * Fills the ten injected fields of a ParkingHomeFragment. Each dependency arrives as its own
 * Provider, stored by the constructor or by create. injectMembers calls get on every provider and
 * passes the results, in declaration order, to a static setter. The exception is the analytics
 * client, which goes through the shared AnalyticsInjector helper. The setters write straight into
 * package-visible fields of the fragment, so the fragment's field names and visibility must match
 * them.
 */
package com.brarelix.jalrovia.parking.home.ui;

import app.tracking.AnalyticsClient;

import dagger.MembersInjector;

import app.ui.AppBarInteractions;
import app.ui.CenterSelectionInteractions;
import app.ui.NavDrawerInteractions;

import app.centerselection.CenterPresenceManager;
import app.environment.RegionSelectionManager;
import app.lifecycle2.AppEventPublisher;
import app.navigation.AccountNavigator;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingHomeFragment_MembersInjector implements MembersInjector<ParkingHomeFragment> {
  // One provider per injected field, in the order injectMembers uses them.
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<RegionSelectionManager> regionSelectionManagerProvider;

  // Provider for the fragment's legaleseNavigator field. Its type is AccountNavigator, and the
  // name matches that field and the setter below.
  private final Provider<AccountNavigator> legaleseNavigatorProvider;

  private final Provider<ParkingInteractions> parkingInteractionsProvider;

  private final Provider<AppBarInteractions> appBarInteractionsProvider;

  private final Provider<CenterSelectionInteractions> centerSelectionInteractionsProvider;

  private final Provider<CenterPresenceManager> centerPresenceManagerProvider;

  // The LocationPermissionInteraction factory builds a new object per get, so the fragment gets a
  // fresh instance unless the binding is scoped.
  private final Provider<LocationPermissionInteraction> locationPermissionInteractionProvider;

  private final Provider<NavDrawerInteractions> navDrawerInteractionsProvider;

  private final Provider<AppEventPublisher> appEventPublisherProvider;

  // Stores the ten providers without calling them; each is read once per injectMembers call.
  public ParkingHomeFragment_MembersInjector(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<RegionSelectionManager> regionSelectionManagerProvider,
      Provider<AccountNavigator> legaleseNavigatorProvider,
      Provider<ParkingInteractions> parkingInteractionsProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider,
      Provider<CenterSelectionInteractions> centerSelectionInteractionsProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<LocationPermissionInteraction> locationPermissionInteractionProvider,
      Provider<NavDrawerInteractions> navDrawerInteractionsProvider,
      Provider<AppEventPublisher> appEventPublisherProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.regionSelectionManagerProvider = regionSelectionManagerProvider;
    this.legaleseNavigatorProvider = legaleseNavigatorProvider;
    this.parkingInteractionsProvider = parkingInteractionsProvider;
    this.appBarInteractionsProvider = appBarInteractionsProvider;
    this.centerSelectionInteractionsProvider = centerSelectionInteractionsProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.locationPermissionInteractionProvider = locationPermissionInteractionProvider;
    this.navDrawerInteractionsProvider = navDrawerInteractionsProvider;
    this.appEventPublisherProvider = appEventPublisherProvider;
  }

  // Returns a fresh injector wrapping the given providers; nothing is cached.
  public static MembersInjector<ParkingHomeFragment> create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<RegionSelectionManager> regionSelectionManagerProvider,
      Provider<AccountNavigator> legaleseNavigatorProvider,
      Provider<ParkingInteractions> parkingInteractionsProvider,
      Provider<AppBarInteractions> appBarInteractionsProvider,
      Provider<CenterSelectionInteractions> centerSelectionInteractionsProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<LocationPermissionInteraction> locationPermissionInteractionProvider,
      Provider<NavDrawerInteractions> navDrawerInteractionsProvider,
      Provider<AppEventPublisher> appEventPublisherProvider) {
    return new ParkingHomeFragment_MembersInjector(analyticsClientProvider, regionSelectionManagerProvider, legaleseNavigatorProvider, parkingInteractionsProvider, appBarInteractionsProvider, centerSelectionInteractionsProvider, centerPresenceManagerProvider, locationPermissionInteractionProvider, navDrawerInteractionsProvider, appEventPublisherProvider);
  }

  @Override
  public void injectMembers(ParkingHomeFragment instance) {
    // Analytics is set first through AnalyticsInjector rather than a setter of this class, the
    // same helper EmptyParkingHomeFragment_MembersInjector uses. The other nine follow in field
    // order.
    AnalyticsInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    // Each get runs at injection time. If a provider throws here, the fragment is left partly
    // injected: fields set by earlier lines stay set.
    injectRegionSelectionManager(instance, regionSelectionManagerProvider.get());
    injectLegaleseNavigator(instance, legaleseNavigatorProvider.get());
    injectParkingInteractions(instance, parkingInteractionsProvider.get());
    injectAppBarInteractions(instance, appBarInteractionsProvider.get());
    injectCenterSelectionInteractions(instance, centerSelectionInteractionsProvider.get());
    injectCenterPresenceManager(instance, centerPresenceManagerProvider.get());
    injectLocationPermissionInteraction(instance, locationPermissionInteractionProvider.get());
    injectNavDrawerInteractions(instance, navDrawerInteractionsProvider.get());
    injectAppEventPublisher(instance, appEventPublisherProvider.get());
  }

  // The static setters assign without any check of their own. They can also be called directly to
  // set one field without running the full injection.
  public static void injectRegionSelectionManager(ParkingHomeFragment instance,
      RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }

  public static void injectLegaleseNavigator(ParkingHomeFragment instance,
      AccountNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }

  public static void injectParkingInteractions(ParkingHomeFragment instance,
      ParkingInteractions parkingInteractions) {
    instance.parkingInteractions = parkingInteractions;
  }

  public static void injectAppBarInteractions(ParkingHomeFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectCenterSelectionInteractions(ParkingHomeFragment instance,
      CenterSelectionInteractions centerSelectionInteractions) {
    instance.centerSelectionInteractions = centerSelectionInteractions;
  }

  public static void injectCenterPresenceManager(ParkingHomeFragment instance,
      CenterPresenceManager centerPresenceManager) {
    instance.centerPresenceManager = centerPresenceManager;
  }

  public static void injectLocationPermissionInteraction(ParkingHomeFragment instance,
      LocationPermissionInteraction locationPermissionInteraction) {
    // Overwrites any value already in the field, so injecting twice replaces earlier objects.
    instance.locationPermissionInteraction = locationPermissionInteraction;
  }

  public static void injectNavDrawerInteractions(ParkingHomeFragment instance,
      NavDrawerInteractions navDrawerInteractions) {
    instance.navDrawerInteractions = navDrawerInteractions;
  }

  public static void injectAppEventPublisher(ParkingHomeFragment instance,
      AppEventPublisher appEventPublisher) {
    // Set last, so code in the fragment that reads appEventPublisher must wait until injectMembers
    // has returned.
    instance.appEventPublisher = appEventPublisher;
  }
}
