/*
 * Builds CinemaValidationUseCase objects for Dagger's Factory interface from four injected
 * providers: the parking repository, the proximity repository, the analytics client and the
 * schedulers. The constructor or create stores the providers, and get pulls one value from each at
 * call time. get then passes those values to newInstance, which calls the use case constructor in
 * the same argument order.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain;

import app.tracking.AnalyticsClient;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import proximity.ProximityRepository;

public final class CinemaValidationUseCase_Factory implements Factory<CinemaValidationUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ProximityRepository> proximityRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Only stores the providers. No provider is asked for a value until get runs, so building the
   * factory builds none of the dependencies.
   */
  public CinemaValidationUseCase_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.proximityRepositoryProvider = proximityRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CinemaValidationUseCase get() {
    // Each call resolves all four providers afresh and constructs a new use case. Whether the
    // dependencies themselves are shared between use cases depends on how each provider is bound.
    return newInstance(parkingRepositoryProvider.get(), proximityRepositoryProvider.get(), analyticsClientProvider.get(), schedulersProvider.get());
  }

  public static CinemaValidationUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ProximityRepository> proximityRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new CinemaValidationUseCase_Factory(parkingRepositoryProvider, proximityRepositoryProvider, analyticsClientProvider, schedulersProvider);
  }

  /**
   * Static, so a caller that already holds concrete dependencies can build the use case without
   * any providers.
   */
  public static CinemaValidationUseCase newInstance(ParkingRepository parkingRepository,
      ProximityRepository proximityRepository, AnalyticsClient analyticsClient,
      SchedulerProvider schedulers) {
    return new CinemaValidationUseCase(parkingRepository, proximityRepository, analyticsClient, schedulers);
  }
}
