/*
 * Provides one static setter per dependency that writes a value straight into a field of a
 * TodayFragment. Each method touches a single field, so they can be called in any order, and none
 * checks for null, so a null argument is stored as given. The fields must be visible from this
 * package for the direct assignments to compile.
 */
package com.brarelix.jalrovia.today.ui;

import app.tracking.AdClickViewModel;
import app.analytics.ImpressionTracker;
import app.ui.CenterSelectionInteractions;
import app.lifecycle2.AppEventPublisher;
import app.ui.AppBarInteractions;
import app.featureconfig.FeatureManager;
import app.video.VideoPlayerManager;
import app.ui.NavDrawerInteractions;
import accessibility.ScreenLifecycleObserver;
import app.centerselection.CenterPresenceManager;
import app.analytics.ImpressionReporter;

/**
 * Abstract with only static members, so its methods are called through the class name without an
 * instance.
 */
public abstract class TodayFragmentMembersInjector implements dagger.MembersInjector {

  /**
   * Assigns without returning anything; calling again overwrites the earlier reference.
   */
  public static void injectImpressionReporter(TodayFragment instance, ImpressionReporter impressionReporter) { instance.impressionReporter = impressionReporter; }

  public static void injectImpressionTracker(TodayFragment instance, ImpressionTracker impressionTracker) { instance.impressionTracker = impressionTracker; }

  public static void injectAppBarInteractions(TodayFragment instance, AppBarInteractions appBarInteractions) { instance.appBarInteractions = appBarInteractions; }

  public static void injectAppEventPublisher(TodayFragment instance, AppEventPublisher appEventPublisher) { instance.appEventPublisher = appEventPublisher; }

  public static void injectScreenLifecycleObserver(TodayFragment instance, ScreenLifecycleObserver screenLifecycleObserver) { instance.screenLifecycleObserver = screenLifecycleObserver; }

  public static void injectVideoPlayerManager(TodayFragment instance, VideoPlayerManager videoPlayerManager) { instance.videoPlayerManager = videoPlayerManager; }

  public static void injectAdClickViewModel(TodayFragment instance, AdClickViewModel adClickViewModel) { instance.adClickViewModel = adClickViewModel; }

  public static void injectCenterPresenceManager(TodayFragment instance, CenterPresenceManager centerPresenceManager) { instance.centerPresenceManager = centerPresenceManager; }

  public static void injectFeatureManager(TodayFragment instance, FeatureManager featureManager) { instance.featureManager = featureManager; }

  public static void injectCenterSelectionInteractions(TodayFragment instance, CenterSelectionInteractions centerSelectionInteractions) { instance.centerSelectionInteractions = centerSelectionInteractions; }

  public static void injectNavDrawerInteractions(TodayFragment instance, NavDrawerInteractions navDrawerInteractions) { instance.navDrawerInteractions = navDrawerInteractions; }
}
