/*
 * Holds one static setter per injected dependency of JalroviaApp, each assigning its argument
 * straight to the field named by the method. No setter reads another field, so they can run in any
 * order.
 */
package com.brarelix.jalrovia.app;

import proximity.beacon.BeaconScanner;
import app.centerselection.CenterPresenceManager;
import shake.ShakeDetector;
import app.environment.EnvironmentPreferences;
import app.environment.RegionSelectionManager;
import app.featureconfig.FeatureManager;
import app.lifecycle2.AppEventPublisher;
import app.lifecycle2.AppRxPublisher;
import random.RandomProvider;
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource;
import app.featureflags.store.RemoteFeatureManager;
import app.tracking.AnalyticsClient;

/**
 * Static setters that write JalroviaApp's fields directly, one per field. Each field must stay
 * visible from this package; making one private or renaming it breaks the matching setter. No
 * setter checks for null, so a null argument leaves that field null. Calling a setter again
 * replaces the earlier value.
 */
public abstract class JalroviaAppInjector implements dagger.MembersInjector {

  /**
   * Stores the AnalyticsClient; BaseMainActivityInjector has a setter of the same name that writes
   * the activity's field instead.
   */
  public static void injectAnalyticsClient(JalroviaApp instance, AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectAppEventPublisher(JalroviaApp instance, AppEventPublisher appEventPublisher) {
    instance.appEventPublisher = appEventPublisher;
  }

  public static void injectAppRxPublisher(JalroviaApp instance, AppRxPublisher appRxPublisher) {
    instance.appRxPublisher = appRxPublisher;
  }

  /**
   * AppLifecycleObserver has no import, so it is a type in this package.
   */
  public static void injectApplicationLifecycleObserver(JalroviaApp instance,
      AppLifecycleObserver applicationLifecycleObserver) {
    instance.applicationLifecycleObserver = applicationLifecycleObserver;
  }

  public static void injectBeaconScanner(JalroviaApp instance, BeaconScanner beaconScanner) {
    instance.beaconScanner = beaconScanner;
  }

  public static void injectCenterPresenceManager(JalroviaApp instance, CenterPresenceManager centerPresenceManager) {
    instance.centerPresenceManager = centerPresenceManager;
  }

  /**
   * The crashReporter field is typed as AppDependencyProvider, so an AppDependencyProviderImpl
   * instance fits it.
   */
  public static void injectCrashReporter(JalroviaApp instance, AppDependencyProvider crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectEnvironmentPreferences(JalroviaApp instance,
      EnvironmentPreferences environmentPreferences) {
    instance.environmentPreferences = environmentPreferences;
  }

  public static void injectFeatureManager(JalroviaApp instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * RandomProvider comes from the random package; the setter stores the given provider without
   * calling it.
   */
  public static void injectRandomProvider(JalroviaApp instance, RandomProvider randomProvider) {
    instance.randomProvider = randomProvider;
  }

  public static void injectRegionSelectionManager(JalroviaApp instance,
      RegionSelectionManager regionSelectionManager) {
    instance.regionSelectionManager = regionSelectionManager;
  }

  /**
   * The field searchBarController receives a RemoteConfigSource; the method name, not the type,
   * picks the field.
   */
  public static void injectSearchBarController(JalroviaApp instance, RemoteConfigSource searchBarController) {
    instance.searchBarController = searchBarController;
  }

  /**
   * remoteFeatureManager is a field separate from featureManager, set by its own setter; setting
   * one leaves the other untouched.
   */
  public static void injectRemoteFeatureManager(JalroviaApp instance, RemoteFeatureManager remoteFeatureManager) {
    instance.remoteFeatureManager = remoteFeatureManager;
  }

  /**
   * Like every setter here, it returns nothing and keeps no reference to the instance after the
   * assignment.
   */
  public static void injectShakeDetector(JalroviaApp instance, ShakeDetector shakeDetector) {
    instance.shakeDetector = shakeDetector;
  }
}
