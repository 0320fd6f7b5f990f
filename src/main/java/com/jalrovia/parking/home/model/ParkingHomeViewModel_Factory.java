/*
 * Builds ParkingHomeViewModel instances from fourteen injected suppliers, one for each view model
 * constructor argument. The constructor, or the static create method, stores the suppliers in
 * final fields. Each get call asks every supplier for a value and passes the values to
 * newInstance, which calls the view model constructor directly. Callers that already hold the
 * dependencies can call newInstance on its own. No other state is kept, and each call to get or
 * newInstance constructs a new view model.
 */
package com.jalrovia.parking.home.model;

import android.content.SharedPreferences;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.core.links.ParkingLinksGenerator;
import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.centerselection.presence.CenterPresenceManager;
import com.jalrovia.parking.home.timer.CarouselItemsUseCase;
import com.jalrovia.parking.home.usecase.DeleteNumberPlateUseCase;
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase;
import com.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase;
import com.jalrovia.parking.viewmodel.CenterPresenceUseCase;
import com.jalrovia.parking.viewmodel.NotificationToggleUseCase;
import com.jalrovia.parking.viewmodel.ParkingLocationPermissionUseCase;
import com.jalrovia.parking.viewmodel.ValetRequestPickupUseCase;

import g.b.Factory;

import h.a.Provider;

/**
 * Implementing Factory<ParkingHomeViewModel> lets this class be passed wherever that Factory type
 * is expected, with get as the one method that produces a view model.
 */
public final class ParkingHomeViewModel_Factory implements Factory<ParkingHomeViewModel> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Despite its name, this field supplies the CarouselItemsUseCase that becomes the view model's
   * second constructor argument.
   */
  private final Provider<CarouselItemsUseCase> parkingItemsUseCaseProvider;

  private final Provider<NotificationToggleUseCase> notificationUseCaseProvider;

  private final Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider;

  private final Provider<DeleteNumberPlateUseCase> deleteNumberPlateUseCaseProvider;

  private final Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider;

  private final Provider<CenterPresenceUseCase> centerPresenceUseCaseProvider;

  private final Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider;

  private final Provider<ParkingLocationPermissionUseCase> parkingLocationPermissionUseCaseProvider;

  /**
   * SharedPreferences is supplied like the other dependencies, not looked up from an Android
   * Context, so this factory needs no Context of its own.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ParkingLinksGenerator> parkingLinksGeneratorProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CenterPresenceManager> centerPresenceManagerProvider;

  /**
   * Only stores references. A null supplier is not detected here; it throws NullPointerException
   * later, when get dereferences that field.
   */
  public ParkingHomeViewModel_Factory(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CarouselItemsUseCase> parkingItemsUseCaseProvider,
      Provider<NotificationToggleUseCase> notificationUseCaseProvider,
      Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider,
      Provider<DeleteNumberPlateUseCase> deleteNumberPlateUseCaseProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<CenterPresenceUseCase> centerPresenceUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider,
      Provider<ParkingLocationPermissionUseCase> parkingLocationPermissionUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ParkingLinksGenerator> parkingLinksGeneratorProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider) {
    // Assignments follow parameter order, but each field is independent, so their order has no
    // effect on behaviour.
    this.analyticsClientProvider = analyticsClientProvider;
    this.parkingItemsUseCaseProvider = parkingItemsUseCaseProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.valetRequestPickupUseCaseProvider = valetRequestPickupUseCaseProvider;
    this.deleteNumberPlateUseCaseProvider = deleteNumberPlateUseCaseProvider;
    this.fetchUserProfileUseCaseProvider = fetchUserProfileUseCaseProvider;
    this.centerPresenceUseCaseProvider = centerPresenceUseCaseProvider;
    this.removeVehicleShareUseCaseProvider = removeVehicleShareUseCaseProvider;
    this.parkingLocationPermissionUseCaseProvider = parkingLocationPermissionUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.parkingLinksGeneratorProvider = parkingLinksGeneratorProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order, so callers can obtain a
   * factory without using new.
   */
  public static ParkingHomeViewModel_Factory create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CarouselItemsUseCase> parkingItemsUseCaseProvider,
      Provider<NotificationToggleUseCase> notificationUseCaseProvider,
      Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider,
      Provider<DeleteNumberPlateUseCase> deleteNumberPlateUseCaseProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<CenterPresenceUseCase> centerPresenceUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider,
      Provider<ParkingLocationPermissionUseCase> parkingLocationPermissionUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ParkingLinksGenerator> parkingLinksGeneratorProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider) {
    return new ParkingHomeViewModel_Factory(analyticsClientProvider, parkingItemsUseCaseProvider, notificationUseCaseProvider, valetRequestPickupUseCaseProvider, deleteNumberPlateUseCaseProvider, fetchUserProfileUseCaseProvider, centerPresenceUseCaseProvider, removeVehicleShareUseCaseProvider, parkingLocationPermissionUseCaseProvider, sharedPreferencesProvider, accountManagerProvider, parkingLinksGeneratorProvider, featureManagerProvider, centerPresenceManagerProvider);
  }

  /**
   * Skips the suppliers entirely and builds a view model from values the caller already holds; get
   * delegates here, so this is the one place the view model constructor is called.
   */
  public static ParkingHomeViewModel newInstance(AnalyticsClient analyticsClient,
      CarouselItemsUseCase carouselItemsUseCase, NotificationToggleUseCase notificationUseCase,
      ValetRequestPickupUseCase valetRequestPickupUseCase,
      DeleteNumberPlateUseCase deleteNumberPlateUseCase,
      FetchUserProfileUseCase fetchUserProfileUseCase,
      CenterPresenceUseCase centerPresenceUseCase,
      RemoveVehicleShareUseCase removeVehicleShareUseCase,
      ParkingLocationPermissionUseCase parkingLocationPermissionUseCase,
      SharedPreferences sharedPreferences, AccountManager accountManager,
      ParkingLinksGenerator parkingLinksGenerator, FeatureManager featureManager,
      CenterPresenceManager centerPresenceManager) {
    // All fourteen parameter types differ, so swapping two arguments fails to compile instead of
    // silently wiring the wrong dependency. Any change to the view model constructor must be
    // mirrored here, in get, in the fields, in the constructor and in create.
    return new ParkingHomeViewModel(analyticsClient, carouselItemsUseCase, notificationUseCase, valetRequestPickupUseCase, deleteNumberPlateUseCase, fetchUserProfileUseCase, centerPresenceUseCase, removeVehicleShareUseCase, parkingLocationPermissionUseCase, sharedPreferences, accountManager, parkingLinksGenerator, featureManager, centerPresenceManager);
  }

  /**
   * Resolves one value from each supplier at call time rather than at factory construction, so
   * supplier results are never cached between calls.
   */
  @Override
  public ParkingHomeViewModel get() {
    // Java evaluates the arguments left to right, so suppliers are queried in field order. If one
    // throws, the suppliers after it are not called and no view model is built.
    return newInstance(analyticsClientProvider.get(), parkingItemsUseCaseProvider.get(), notificationUseCaseProvider.get(), valetRequestPickupUseCaseProvider.get(), deleteNumberPlateUseCaseProvider.get(), fetchUserProfileUseCaseProvider.get(), centerPresenceUseCaseProvider.get(), removeVehicleShareUseCaseProvider.get(), parkingLocationPermissionUseCaseProvider.get(), sharedPreferencesProvider.get(), accountManagerProvider.get(), parkingLinksGeneratorProvider.get(), featureManagerProvider.get(), centerPresenceManagerProvider.get());
  }
}
