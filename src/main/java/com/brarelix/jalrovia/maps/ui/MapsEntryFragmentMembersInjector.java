package com.brarelix.jalrovia.maps.ui;

import app.centerselection.CenterPresenceManager;
import app.featureconfig.FeatureManager;
import app.lifecycle2.AppEventPublisher;
import app.tracking.AnalyticsClient;
import app.ui.AppBarInteractions;
import app.ui.NavDrawerInteractions;

/**
 * Static setters that assign each dependency straight into a MapsEntryFragment field. Each call
 * overwrites the field with no null check, so those fields cannot be private for these assignments
 * to compile.
 */
public abstract class MapsEntryFragmentMembersInjector implements dagger.MembersInjector {

    public static void injectMapController(MapsEntryFragment instance, AnalyticsClient mapController) {
        instance.analyticsClient = mapController;
    }

    public static void injectInteractor(MapsEntryFragment instance, AppBarInteractions interactor) {
        instance.appBarInteractions = interactor;
    }

    public static void injectNavigator(MapsEntryFragment instance, AppEventPublisher navigator) {
        instance.appEventPublisher = navigator;
    }

    public static void injectAnalytics(MapsEntryFragment instance, CenterPresenceManager analytics) {
        instance.centerPresenceManager = analytics;
    }

    public static void injectConfig(MapsEntryFragment instance, FeatureManager config) {
        instance.featureManager = config;
    }

    public static void injectRepository(MapsEntryFragment instance, NavDrawerInteractions repository) {
        instance.navDrawerInteractions = repository;
    }
}
