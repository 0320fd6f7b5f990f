/*
 * Static setters, each writing one field of a BaseMainActivity directly. BaseMainActivity is used
 * without an import, so it sits in this package, and its fields must stay non-private for these
 * assignments to compile. No setter checks its argument for null or reads the old value, and a
 * repeat call overwrites the field. Each setter touches a separate field and none reads another,
 * so they can be called in any order.
 */
package com.brarelix.jalrovia.app;

import app.analytics.ImpressionReporter;
import app.centerselection.CenterPresenceManager;
import app.environment.RegionSelectionManager;
import app.lifecycle2.AppEventPublisher;
import app.profile.MarketingViewModel;
import app.profile.SelectedCenterState;
import app.profile.StateTriggers;
import app.promo.PromoViewModel;
import app.store.StoreSelector;
import app.stores.StoresInteractions;
import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;
import app.ui.CenterSelectionInteractions;
import app.ui.NavDrawerInteractions;
import app.velronor.VelroNorInteractions;

import com.brarelix.jalrovia.common.network.WebsiteEnvironment;
import com.brarelix.jalrovia.parking.home.ui.LocationPermissionInteraction;
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions;
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel;

public abstract class BaseMainActivityInjector implements dagger.MembersInjector {

  /**
   * The method, not the argument's type, names the field written: a StateTriggers goes into
   * accountInteractions.
   */
  public static void injectAccountInteractions(BaseMainActivity instance, StateTriggers accountInteractions) {
    instance.accountInteractions = accountInteractions;
  }

  public static void injectAnalyticsClient(BaseMainActivity instance, AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectAppBarInteractions(BaseMainActivity instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectAppEventPublisher(BaseMainActivity instance, AppEventPublisher appEventPublisher) {
    instance.appEventPublisher = appEventPublisher;
  }

  /**
   * cameraInteractions takes a PromoViewModel, and promoInteractions takes a
   * VelroNorViewModel. Because the types differ, swapping the two arguments fails to
   * compile.
   */
  public static void injectCameraInteractions(BaseMainActivity instance, PromoViewModel cameraInteractions) {
    instance.cameraInteractions = cameraInteractions;
  }

  /**
   * JalroviaAppInjector has a setter of the same name for JalroviaApp; the two write fields of
   * different classes.
   */
  public static void injectCenterPresenceManager(BaseMainActivity instance,
      CenterPresenceManager centerPresenceManager) {
    instance.centerPresenceManager = centerPresenceManager;
  }

  public static void injectCenterSelectionInteractions(BaseMainActivity instance,
      CenterSelectionInteractions centerSelectionInteractions) {
    instance.centerSelectionInteractions = centerSelectionInteractions;
  }

  /**
   * As elsewhere, the method picks the field: changePrimaryCenterInteractions holds a
   * SelectedCenterState.
   */
  public static void injectChangePrimaryCenterInteractions(BaseMainActivity instance,
      SelectedCenterState changePrimaryCenterInteractions) {
    instance.changePrimaryCenterInteractions = changePrimaryCenterInteractions;
  }

  /**
   * An ImpressionReporter is stored in the field impressionTracker.
   */
  public static void injectImpressionTracker(BaseMainActivity instance, ImpressionReporter impressionTracker) {
    instance.impressionTracker = impressionTracker;
  }

  public static void injectLocationPermissionInteraction(BaseMainActivity instance,
      LocationPermissionInteraction locationPermissionInteraction) {
    instance.locationPermissionInteraction = locationPermissionInteraction;
  }

  public static void injectNavDrawerInteractions(BaseMainActivity instance,
      NavDrawerInteractions navDrawerInteractions) {
    instance.navDrawerInteractions = navDrawerInteractions;
  }

  /**
   * A MarketingViewModel is stored as notificationPrefInteractions; that field's declared type in
   * BaseMainActivity must accept MarketingViewModel, or this assignment fails to compile.
   */
  public static void injectNotificationPrefInteractions(BaseMainActivity instance,
      MarketingViewModel notificationPrefInteractions) {
    instance.notificationPrefInteractions = notificationPrefInteractions;
  }

  public static void injectParkingInteractions(BaseMainActivity instance,
      ParkingInteractions parkingInteractions) {
    instance.parkingInteractions = parkingInteractions;
  }

  public static void injectPromoInteractions(BaseMainActivity instance,
      VelroNorViewModel promoInteractions) {
    instance.promoInteractions = promoInteractions;
  }

  /**
   * promosStoreInteractions receives a StoreSelector, a field separate from the StoresInteractions
   * set by injectStoresInteractions.
   */
  public static void injectPromosStoreInteractions(BaseMainActivity instance,
      StoreSelector promosStoreInteractions) {
    instance.promosStoreInteractions = promosStoreInteractions;
  }

  public static void injectRegionSelectionManager(BaseMainActivity instance,
      RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }

  public static void injectStoresInteractions(BaseMainActivity instance, StoresInteractions storesInteractions) {
    instance.storesInteractions = storesInteractions;
  }

  public static void injectWebsiteEnvironment(BaseMainActivity instance, WebsiteEnvironment websiteEnvironment) {
    instance.websiteEnvironment = websiteEnvironment;
  }

  /**
   * velroNorInteractions takes a VelroNorInteractions, while promoInteractions takes a
   * VelroNorViewModel; the two are separate fields.
   */
  public static void injectVelroNorInteractions(BaseMainActivity instance,
      VelroNorInteractions velroNorInteractions) {
    instance.velroNorInteractions = velroNorInteractions;
  }
}
