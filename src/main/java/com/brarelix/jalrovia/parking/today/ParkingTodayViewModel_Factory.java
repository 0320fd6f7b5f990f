/*
 * Builds ParkingTodayViewModel from six providers: the analytics client, the center presence
 * manager, the tile items use case, the notification toggle use case, the valet pickup use case
 * and CheckUserHasMiraVanUseCase. The constructor and create only store the providers. get
 * resolves each provider in field order and passes the results to newInstance, which calls the
 * view model constructor. Nothing is resolved or cached before get runs.
 */
package com.brarelix.jalrovia.parking.today;

import app.tracking.AnalyticsClient;

import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase;
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase;
import com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingTodayViewModel_Factory implements Factory<ParkingTodayViewModel> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<CenterPresenceManager> centerPresenceManagerProvider;

  // The field name does not match its type: it supplies TileProviderItemsUseCase, which
  // newInstance passes as parkingItemsUseCase.
  private final Provider<TileProviderItemsUseCase> parkingItemsUseCaseProvider;

  private final Provider<NotificationToggleUseCase> notificationUseCaseProvider;

  private final Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider;

  private final Provider<CheckUserHasMiraVanUseCase> checkUserHasMiraVanUseCaseProvider;

  public ParkingTodayViewModel_Factory(Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<TileProviderItemsUseCase> parkingItemsUseCaseProvider,
      Provider<NotificationToggleUseCase> notificationUseCaseProvider,
      Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider,
      Provider<CheckUserHasMiraVanUseCase> checkUserHasMiraVanUseCaseProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.parkingItemsUseCaseProvider = parkingItemsUseCaseProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.valetRequestPickupUseCaseProvider = valetRequestPickupUseCaseProvider;
    this.checkUserHasMiraVanUseCaseProvider = checkUserHasMiraVanUseCaseProvider;
  }

  @Override
  public ParkingTodayViewModel get() {
    // Six providers are resolved on each call, so each call yields a new view model. The four use
    // cases are shared only if their providers return shared instances.
    return newInstance(analyticsClientProvider.get(), centerPresenceManagerProvider.get(), parkingItemsUseCaseProvider.get(), notificationUseCaseProvider.get(), valetRequestPickupUseCaseProvider.get(), checkUserHasMiraVanUseCaseProvider.get());
  }

  // Static alternative to the constructor, taking the same six providers in the same order.
  public static ParkingTodayViewModel_Factory create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<CenterPresenceManager> centerPresenceManagerProvider,
      Provider<TileProviderItemsUseCase> parkingItemsUseCaseProvider,
      Provider<NotificationToggleUseCase> notificationUseCaseProvider,
      Provider<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider,
      Provider<CheckUserHasMiraVanUseCase> checkUserHasMiraVanUseCaseProvider) {
    return new ParkingTodayViewModel_Factory(analyticsClientProvider, centerPresenceManagerProvider, parkingItemsUseCaseProvider, notificationUseCaseProvider, valetRequestPickupUseCaseProvider, checkUserHasMiraVanUseCaseProvider);
  }

  // Arguments run in this order: analytics, center presence, tile items, notification toggle,
  // valet pickup, then CheckUserHasMiraVanUseCase. All six types differ, so passing them in the
  // wrong order fails at compile time.
  public static ParkingTodayViewModel newInstance(AnalyticsClient analyticsClient,
      CenterPresenceManager centerPresenceManager,
      TileProviderItemsUseCase parkingItemsUseCase,
      NotificationToggleUseCase notificationUseCase,
      ValetRequestPickupUseCase valetRequestPickupUseCase,
      CheckUserHasMiraVanUseCase checkUserHasMiraVanUseCase) {
    return new ParkingTodayViewModel(analyticsClient, centerPresenceManager, parkingItemsUseCase, notificationUseCase, valetRequestPickupUseCase, checkUserHasMiraVanUseCase);
  }
}
