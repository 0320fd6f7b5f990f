/*
 * Dagger factory that builds a ValetRequestPickupUseCase from a ParkingRepository, an
 * AnalyticsClient and a SchedulerProvider. create() wraps the three providers without resolving
 * them. get() resolves them in declaration order and forwards the results to newInstance(), which
 * constructs the use case. Every get() produces a new instance, so any sharing comes from the
 * providers rather than from this class.
 */
package com.brarelix.jalrovia.parking.viewmodel;

import app.tracking.AnalyticsClient;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValetRequestPickupUseCase_Factory implements Factory<ValetRequestPickupUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ValetRequestPickupUseCase_Factory(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ValetRequestPickupUseCase get() {
    // The argument order follows newInstance(): repository, then analytics client, then
    // schedulers.
    return newInstance(parkingRepositoryProvider.get(), analyticsClientProvider.get(), schedulersProvider.get());
  }

  public static ValetRequestPickupUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ValetRequestPickupUseCase_Factory(parkingRepositoryProvider, analyticsClientProvider, schedulersProvider);
  }

  /**
   * Public, so a caller that already holds the three objects can build the use case without
   * providers.
   */
  public static ValetRequestPickupUseCase newInstance(ParkingRepository parkingRepository,
      AnalyticsClient analyticsClient, SchedulerProvider schedulers) {
    return new ValetRequestPickupUseCase(parkingRepository, analyticsClient, schedulers);
  }
}
