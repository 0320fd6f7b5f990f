/*
 * Supplies ValetRequestPickupUseCase objects to Dagger from three providers: the parking
 * repository, the analytics client and schedulers. create() and the constructor just store the
 * providers, so nothing is resolved up front. On each get() the factory reads one value from every
 * provider and passes them, via newInstance(), to the constructor, producing a new use case each
 * time. newInstance() also serves callers that already hold all three dependencies.
 */
package com.jalrovia.parking.viewmodel;

import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository;
import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValetRequestPickupUseCase_Factory implements Factory<ValetRequestPickupUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<Schedulers> schedulersProvider;

  public ValetRequestPickupUseCase_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<Schedulers> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ValetRequestPickupUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<Schedulers> schedulersProvider) {
    return new ValetRequestPickupUseCase_Factory(parkingRepositoryProvider, analyticsClientProvider, schedulersProvider);
  }

  public static ValetRequestPickupUseCase newInstance(ParkingRepository parkingRepository,
      AnalyticsClient analyticsClient, Schedulers schedulers) {
    return new ValetRequestPickupUseCase(parkingRepository, analyticsClient, schedulers);
  }

  @Override
  public ValetRequestPickupUseCase get() {
    // The three providers are read in constructor order, repository, analytics client, schedulers;
    // adding a dependency means a new provider field plus matching changes to create(),
    // newInstance() and this call.
    return newInstance(parkingRepositoryProvider.get(), analyticsClientProvider.get(), schedulersProvider.get());
  }
}
