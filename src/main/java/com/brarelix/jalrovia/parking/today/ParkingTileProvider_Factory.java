/*
 * Builds ParkingTileProvider from five providers: the today view model, a context, the analytics
 * client, the feature manager and the parking interactions. The constructor and create only store
 * the providers. get resolves all five in that order and passes them to newInstance, which calls
 * the ParkingTileProvider constructor with the same order.
 */
package com.brarelix.jalrovia.parking.today;

import app.tracking.AnalyticsClient;

import app.featureconfig.FeatureManager;

import android.content.Context;

import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingTileProvider_Factory implements Factory<ParkingTileProvider> {
  // The view model comes from this provider, so whether tiles share one view model depends on the
  // provider's scope.
  private final Provider<ParkingTodayViewModel> viewModelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ParkingInteractions> parkingInteractionsProvider;

  public ParkingTileProvider_Factory(Provider<ParkingTodayViewModel> viewModelProvider,
      Provider<Context> contextProvider, Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ParkingInteractions> parkingInteractionsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.contextProvider = contextProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.parkingInteractionsProvider = parkingInteractionsProvider;
  }

  // Every call resolves all five providers and builds a new ParkingTileProvider; nothing is cached
  // between calls.
  @Override
  public ParkingTileProvider get() {
    return newInstance(viewModelProvider.get(), contextProvider.get(), analyticsClientProvider.get(), featureManagerProvider.get(), parkingInteractionsProvider.get());
  }

  // Static alternative to the constructor, taking the same five providers in the same order.
  public static ParkingTileProvider_Factory create(
      Provider<ParkingTodayViewModel> viewModelProvider, Provider<Context> contextProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ParkingInteractions> parkingInteractionsProvider) {
    return new ParkingTileProvider_Factory(viewModelProvider, contextProvider, analyticsClientProvider, featureManagerProvider, parkingInteractionsProvider);
  }

  // Lets callers that already hold the five dependencies build the tile provider without any
  // Provider objects.
  public static ParkingTileProvider newInstance(ParkingTodayViewModel viewModel, Context context,
      AnalyticsClient analyticsClient, FeatureManager featureManager,
      ParkingInteractions parkingInteractions) {
    return new ParkingTileProvider(viewModel, context, analyticsClient, featureManager, parkingInteractions);
  }
}
