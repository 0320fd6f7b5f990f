/*
 * Builds CinemaValidationTileProvider instances through Dagger's Factory interface from four
 * providers: an Android Context, the ParkingTodayViewModel, the CinemaValidationViewModel and an
 * analytics client. The providers are stored at construction, and get resolves them in that order.
 * get then passes the results to newInstance, which calls the tile provider's constructor with the
 * same argument order. Both view models reach the tile provider as whatever instances their
 * providers return at that moment.
 */
package com.brarelix.jalrovia.parking.today.cinema.ui;

import app.tracking.AnalyticsClient;

import android.content.Context;

import com.brarelix.jalrovia.parking.today.ParkingTodayViewModel;
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinemaValidationTileProvider_Factory implements Factory<CinemaValidationTileProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ParkingTodayViewModel> parkingTodayViewModelProvider;

  private final Provider<CinemaValidationViewModel> cinemaValidationViewModelProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Does not touch the providers, so no Context or view model is needed until get is called.
   */
  public CinemaValidationTileProvider_Factory(Provider<Context> contextProvider,
      Provider<ParkingTodayViewModel> parkingTodayViewModelProvider,
      Provider<CinemaValidationViewModel> cinemaValidationViewModelProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.contextProvider = contextProvider;
    this.parkingTodayViewModelProvider = parkingTodayViewModelProvider;
    this.cinemaValidationViewModelProvider = cinemaValidationViewModelProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public CinemaValidationTileProvider get() {
    // Each call resolves all four providers and constructs a separate tile provider around the
    // results.
    return newInstance(contextProvider.get(), parkingTodayViewModelProvider.get(), cinemaValidationViewModelProvider.get(), analyticsClientProvider.get());
  }

  public static CinemaValidationTileProvider_Factory create(Provider<Context> contextProvider,
      Provider<ParkingTodayViewModel> parkingTodayViewModelProvider,
      Provider<CinemaValidationViewModel> cinemaValidationViewModelProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new CinemaValidationTileProvider_Factory(contextProvider, parkingTodayViewModelProvider, cinemaValidationViewModelProvider, analyticsClientProvider);
  }

  /**
   * Lets a caller that already holds the Context, both view models and the analytics client build
   * the tile provider without going through providers.
   */
  public static CinemaValidationTileProvider newInstance(Context context,
      ParkingTodayViewModel parkingTodayViewModel,
      CinemaValidationViewModel cinemaValidationViewModel, AnalyticsClient analyticsClient) {
    return new CinemaValidationTileProvider(context, parkingTodayViewModel, cinemaValidationViewModel, analyticsClient);
  }
}
