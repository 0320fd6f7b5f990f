/*
 * Provides static setters that assign each of six services to the matching field of a
 * MapsEntryFragment, one method per field. Each setter writes the value as given, including null,
 * and overwrites any earlier value, so calling them in any order gives the same result.
 */
package com.brarelix.jalrovia.maps.ui;

import app.centerselection.CenterPresenceManager;
import app.featureconfig.FeatureManager;
import app.lifecycle2.AppEventPublisher;
import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;
import app.ui.NavDrawerInteractions;

public abstract class MapsEntryFragmentMembersInjector implements dagger.MembersInjector {

    /**
     * Writes directly to the fragment's field, so that field must be visible from this package.
     */
    public static void injectAnalyticsClient(MapsEntryFragment instance, AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    public static void injectAppBarInteractions(MapsEntryFragment instance, AppBarInteractions appBarInteractions) {
        instance.appBarInteractions = appBarInteractions;
    }

    public static void injectAppEventPublisher(MapsEntryFragment instance, AppEventPublisher appEventPublisher) {
        instance.appEventPublisher = appEventPublisher;
    }

    public static void injectCenterPresenceManager(MapsEntryFragment instance, CenterPresenceManager centerPresenceManager) {
        instance.centerPresenceManager = centerPresenceManager;
    }

    public static void injectFeatureManager(MapsEntryFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void injectNavDrawerInteractions(MapsEntryFragment instance, NavDrawerInteractions navDrawerInteractions) {
        instance.navDrawerInteractions = navDrawerInteractions;
    }
}
