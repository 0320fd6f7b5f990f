/*
 * Builds CinemaValidationTileProvider objects from four stored `a` sources: a Context, a
 * ParkingTodayViewModel, a CinemaValidationViewModel and an AnalyticsClient. The constructor and
 * create only store the sources. get() reads each one once and passes the values through
 * newInstance to the tile provider constructor. The tile provider thus receives both the general
 * parking view model and the cinema validation view model.
 */
package com.jalrovia.parking.today.cinema.ui;

import android.content.Context;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.parking.today.ParkingTodayViewModel;
import com.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel;

import g.b.e_2;

import h.a.a;

public final class CinemaValidationTileProvider_Factory implements e_2<CinemaValidationTileProvider> {
    private final a<Context> contextProvider;
    /**
     * Holds the same kind of source that ParkingTileProvider_Factory uses. Whether both tile
     * providers see one shared view model depends only on what this source returns from get().
     */
    private final a<ParkingTodayViewModel> parkingTodayViewModelProvider;
    private final a<CinemaValidationViewModel> cinemaValidationViewModelProvider;
    private final a<AnalyticsClient> analyticsClientProvider;

    public CinemaValidationTileProvider_Factory(a<Context> contextProvider,
                                                a<ParkingTodayViewModel> parkingTodayViewModelProvider,
                                                a<CinemaValidationViewModel> cinemaValidationViewModelProvider,
                                                a<AnalyticsClient> analyticsClientProvider) {
        this.contextProvider = contextProvider;
        this.parkingTodayViewModelProvider = parkingTodayViewModelProvider;
        this.cinemaValidationViewModelProvider = cinemaValidationViewModelProvider;
        this.analyticsClientProvider = analyticsClientProvider;
    }

    public static CinemaValidationTileProvider_Factory create(a<Context> contextProvider,
                                                              a<ParkingTodayViewModel> parkingTodayViewModelProvider,
                                                              a<CinemaValidationViewModel> cinemaValidationViewModelProvider,
                                                              a<AnalyticsClient> analyticsClientProvider) {
        return new CinemaValidationTileProvider_Factory(contextProvider, parkingTodayViewModelProvider,
                                                        cinemaValidationViewModelProvider, analyticsClientProvider);
    }

    /**
     * Context comes first here, while ParkingTileProvider takes its view model first. The order
     * must follow the CinemaValidationTileProvider constructor, not the order used by the other
     * tile factory.
     */
    public static CinemaValidationTileProvider newInstance(Context context, ParkingTodayViewModel parkingTodayViewModel,
                                                           CinemaValidationViewModel cinemaValidationViewModel,
                                                           AnalyticsClient analyticsClient) {
        return new CinemaValidationTileProvider(context, parkingTodayViewModel, cinemaValidationViewModel, analyticsClient);
    }

    /**
     * Reads the Context, parking view model, cinema view model and analytics sources in that
     * order, once each per call, and returns a new CinemaValidationTileProvider every time.
     */
    @Override
    public CinemaValidationTileProvider get() {
        return
                newInstance(contextProvider.get(), parkingTodayViewModelProvider.get(), cinemaValidationViewModelProvider.get(),
                            analyticsClientProvider.get());
    }
}
