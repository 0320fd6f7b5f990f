/*
 * Builds CarouselItemsUseCase from a ParkingUiRepository and a Schedulers instance. Each is
 * resolved from its stored provider on every get call and passed to newInstance, which calls the
 * constructor directly.
 */
package com.jalrovia.parking.home.timer;

import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.parking.repo.ParkingUiRepository;

import g.b.Factory;

import h.a.Provider;

public final class CarouselItemsUseCase_Factory implements Factory<CarouselItemsUseCase> {
  /**
   * The field is named parkingRepositoryProvider, but it is typed for ParkingUiRepository, the
   * repository the use case receives.
   */
  private final Provider<ParkingUiRepository> parkingRepositoryProvider;

  private final Provider<Schedulers> schedulersProvider;

  public CarouselItemsUseCase_Factory(Provider<ParkingUiRepository> parkingRepositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static CarouselItemsUseCase_Factory create(
      Provider<ParkingUiRepository> parkingRepositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    return new CarouselItemsUseCase_Factory(parkingRepositoryProvider, schedulersProvider);
  }

  /**
   * The repository comes first and the schedulers second, the order the CarouselItemsUseCase
   * constructor takes; no null check is needed on a direct constructor call.
   */
  public static CarouselItemsUseCase newInstance(ParkingUiRepository parkingRepository,
      Schedulers schedulers) {
    return new CarouselItemsUseCase(parkingRepository, schedulers);
  }

  @Override
  public CarouselItemsUseCase get() {
    return newInstance(parkingRepositoryProvider.get(), schedulersProvider.get());
  }
}
