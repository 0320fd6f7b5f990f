/*
 * Builds ParkingTileProvider objects from four stored `a` sources: a ParkingTodayViewModel, a
 * Context, an AnalyticsClient and a FeatureManager. The constructor or the static create method
 * only keeps the four sources. Each get() call then reads one value from every source and passes
 * them to newInstance, which calls the ParkingTileProvider constructor.
 */
package com.jalrovia.parking.today;

import android.content.Context;

import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.analytics.AnalyticsClient;

import g.b.e_2;

import h.a.a;

public final class ParkingTileProvider_Factory implements e_2<ParkingTileProvider> {
    private final a<ParkingTodayViewModel> viewModelProvider;
    private final a<Context> contextProvider;
    private final a<AnalyticsClient> analyticsClientProvider;
    private final a<FeatureManager> featureManagerProvider;

    public ParkingTileProvider_Factory(a<ParkingTodayViewModel> viewModelProvider, a<Context> contextProvider,
                                       a<AnalyticsClient> analyticsClientProvider, a<FeatureManager> featureManagerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.contextProvider = contextProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    public static ParkingTileProvider_Factory create(a<ParkingTodayViewModel> viewModelProvider, a<Context> contextProvider,
                                                     a<AnalyticsClient> analyticsClientProvider,
                                                     a<FeatureManager> featureManagerProvider) {
        return new ParkingTileProvider_Factory(viewModelProvider, contextProvider, analyticsClientProvider, featureManagerProvider);
    }

    /**
     * Lets callers that already hold the four values skip the sources; the argument order matches
     * the ParkingTileProvider constructor, view model first.
     */
    public static ParkingTileProvider newInstance(ParkingTodayViewModel viewModel, Context context,
                                                  AnalyticsClient analyticsClient, FeatureManager featureManager) {
        return new ParkingTileProvider(viewModel, context, analyticsClient, featureManager);
    }

    @Override
    public ParkingTileProvider get() {
        // Java evaluates arguments left to right, so each call reads the view model, Context,
        // analytics and feature sources once each, in that order, and returns a new
        // ParkingTileProvider.
        return
                newInstance(viewModelProvider.get(), contextProvider.get(), analyticsClientProvider.get(),
                        featureManagerProvider.get());
    }
}
