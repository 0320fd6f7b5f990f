/*
 * Builds ParkingHomeViewModel for Dagger from thirteen dependencies, one Provider for each type
 * listed in the constructor, from AnalyticsClient through CenterPresenceManager. The constructor
 * and create() only store the providers, and nothing is resolved until get() runs. get() asks
 * every provider once and passes the results in a fixed order to newInstance, which calls the
 * ParkingHomeViewModel constructor directly. The providers sit in final fields and are never
 * replaced, so one factory keeps producing view models from the same sources.
 */
package com.brarelix.jalrovia.parking.home.model;

import app.centerselection.CenterPresenceManager;
import app.featureconfig.FeatureManager;
import app.tracking.AnalyticsClient;

import android.content.SharedPreferences;

import com.brarelix.jalrovia.parking.home.timer.CarouselItemsUseCase;
import com.brarelix.jalrovia.parking.home.usecase.DeleteNumberPlateUseCase;
import com.brarelix.jalrovia.parking.home.usecase.FetchUserProfileUseCase;
import com.brarelix.jalrovia.parking.links.ParkingLinksGenerator;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase;
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase;
import com.brarelix.jalrovia.parking.viewmodel.ParkingLocationPermissionUseCase;
import com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ParkingHomeViewModel_Factory implements Factory<ParkingHomeViewModel> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Named parkingItemsUseCaseProvider but typed for CarouselItemsUseCase. It feeds newInstance's
   * carouselItemsUseCase parameter, second in line.
   */
  private final Provider<CarouselItemsUseCase> parkingItemsUseCaseProvider;

  /**
   * Feeds the notificationToggleUseCase parameter, third in line.
   */
  private final Provider<NotificationToggleUseCase> notificationUseCaseProvider;

  private final Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider;

  private final Provider<DeleteNumberPlateUseCase> deleteNumberPlateUseCaseProvider;

  private final Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider;

  private final Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider;

  private final Provider<ParkingLocationPermissionUseCase> parkingLocationPermissionUseCaseProvider;

  /**
   * Its value reaches the view model under the parameter name preferences, ninth in line.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<ParkingLinksGenerator> parkingLinksGeneratorProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CenterPresenceManager> centerPresenceManagerProvider;

  /**
   * Stores the thirteen providers without calling any of them. A null provider is not checked here
   * and would only surface as a NullPointerException when get() dereferences it.
   */
  public ParkingHomeViewModel_Factory(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CarouselItemsUseCase> parkingItemsUseCaseProvider,
      Provider<NotificationToggleUseCase> notificationUseCaseProvider,
      Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider,
      Provider<DeleteNumberPlateUseCase> deleteNumberPlateUseCaseProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider,
      Provider<ParkingLocationPermissionUseCase> parkingLocationPermissionUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<ParkingLinksGenerator> parkingLinksGeneratorProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.parkingItemsUseCaseProvider = parkingItemsUseCaseProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.valetRequestPickupUseCaseProvider = valetRequestPickupUseCaseProvider;
    this.deleteNumberPlateUseCaseProvider = deleteNumberPlateUseCaseProvider;
    this.fetchUserProfileUseCaseProvider = fetchUserProfileUseCaseProvider;
    this.removeVehicleShareUseCaseProvider = removeVehicleShareUseCaseProvider;
    this.parkingLocationPermissionUseCaseProvider = parkingLocationPermissionUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.parkingLinksGeneratorProvider = parkingLinksGeneratorProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
  }

  @Override
  public ParkingHomeViewModel get() {
    // Calls all thirteen providers left to right, from analytics to center presence, then makes
    // one constructor call. If a provider throws, the providers after it are never asked and no
    // view model is built. Each call returns a separate ParkingHomeViewModel; whether the
    // dependencies inside are shared depends on how each provider was bound.
    return newInstance(analyticsClientProvider.get(), parkingItemsUseCaseProvider.get(), notificationUseCaseProvider.get(), valetRequestPickupUseCaseProvider.get(), deleteNumberPlateUseCaseProvider.get(), fetchUserProfileUseCaseProvider.get(), removeVehicleShareUseCaseProvider.get(), parkingLocationPermissionUseCaseProvider.get(), sharedPreferencesProvider.get(), parkingManagerProvider.get(), parkingLinksGeneratorProvider.get(), featureManagerProvider.get(), centerPresenceManagerProvider.get());
  }

  /**
   * Equivalent to the constructor. Adding a dependency means adding it here, in the constructor,
   * in get() and in newInstance, at the same position in each.
   */
  public static ParkingHomeViewModel_Factory create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CarouselItemsUseCase> parkingItemsUseCaseProvider,
      Provider<NotificationToggleUseCase> notificationUseCaseProvider,
      Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider,
      Provider<DeleteNumberPlateUseCase> deleteNumberPlateUseCaseProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider,
      Provider<ParkingLocationPermissionUseCase> parkingLocationPermissionUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ParkingManager> parkingManagerProvider,
      Provider<ParkingLinksGenerator> parkingLinksGeneratorProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider) {
    return new ParkingHomeViewModel_Factory(analyticsClientProvider, parkingItemsUseCaseProvider, notificationUseCaseProvider, valetRequestPickupUseCaseProvider, deleteNumberPlateUseCaseProvider, fetchUserProfileUseCaseProvider, removeVehicleShareUseCaseProvider, parkingLocationPermissionUseCaseProvider, sharedPreferencesProvider, parkingManagerProvider, parkingLinksGeneratorProvider, featureManagerProvider, centerPresenceManagerProvider);
  }

  /**
   * Lets a caller that already holds every dependency build the view model without providers.
   * get() also goes through here, so this is the only place in the class where the constructor is
   * invoked.
   */
  public static ParkingHomeViewModel newInstance(AnalyticsClient analyticsClient,
      CarouselItemsUseCase carouselItemsUseCase,
      NotificationToggleUseCase notificationToggleUseCase,
      ValetRequestPickupUseCase valetRequestPickupUseCase,
      DeleteNumberPlateUseCase deleteNumberPlateUseCase,
      FetchUserProfileUseCase fetchUserProfileUseCase,
      RemoveVehicleShareUseCase removeVehicleShareUseCase,
      ParkingLocationPermissionUseCase parkingLocationPermissionUseCase,
      SharedPreferences preferences, ParkingManager parkingManager,
      ParkingLinksGenerator parkingLinksGenerator, FeatureManager featureManager,
      CenterPresenceManager centerPresenceManager) {
    // Arguments are positional and must follow the ParkingHomeViewModel constructor's order. For
    // example, SharedPreferences sits ninth, between the location permission use case and
    // ParkingManager.
    return new ParkingHomeViewModel(analyticsClient, carouselItemsUseCase, notificationToggleUseCase, valetRequestPickupUseCase, deleteNumberPlateUseCase, fetchUserProfileUseCase, removeVehicleShareUseCase, parkingLocationPermissionUseCase, preferences, parkingManager, parkingLinksGenerator, featureManager, centerPresenceManager);
  }
}
