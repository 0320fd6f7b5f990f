/*
 * Builds CarouselItemsUseCase objects for Dagger from two providers, a ParkingUiRepository and a
 * SchedulerProvider. create wraps the providers in a factory, and get pulls one value from each
 * and passes them to newInstance, which calls the constructor.
 */
package com.brarelix.jalrovia.parking.home.timer;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarouselItemsUseCase_Factory implements Factory<CarouselItemsUseCase> {
  private final Provider<ParkingUiRepository> parkingRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public CarouselItemsUseCase_Factory(Provider<ParkingUiRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CarouselItemsUseCase get() {
    // Each get call asks both providers again. Whether use cases share one repository or scheduler
    // object depends on how those bindings are scoped.
    return newInstance(parkingRepositoryProvider.get(), schedulersProvider.get());
  }

  public static CarouselItemsUseCase_Factory create(
      Provider<ParkingUiRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new CarouselItemsUseCase_Factory(parkingRepositoryProvider, schedulersProvider);
  }

  public static CarouselItemsUseCase newInstance(ParkingUiRepository parkingRepository,
      SchedulerProvider schedulers) {
    return new CarouselItemsUseCase(parkingRepository, schedulers);
  }
}
