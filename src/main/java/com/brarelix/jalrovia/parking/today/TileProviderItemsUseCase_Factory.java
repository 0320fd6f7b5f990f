/*
 * Builds TileProviderItemsUseCase from a ParkingUiRepository provider and a SchedulerProvider
 * provider.
 */
package com.brarelix.jalrovia.parking.today;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TileProviderItemsUseCase_Factory implements Factory<TileProviderItemsUseCase> {
  // Named parkingRepositoryProvider but typed ParkingUiRepository, unlike the ParkingRepository
  // that DownloadParkingStatementUseCase_Factory takes.
  private final Provider<ParkingUiRepository> parkingRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public TileProviderItemsUseCase_Factory(Provider<ParkingUiRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TileProviderItemsUseCase get() {
    // Each call resolves both providers and builds a new use case.
    return newInstance(parkingRepositoryProvider.get(), schedulersProvider.get());
  }

  public static TileProviderItemsUseCase_Factory create(
      Provider<ParkingUiRepository> parkingRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new TileProviderItemsUseCase_Factory(parkingRepositoryProvider, schedulersProvider);
  }

  // Direct construction path that takes the repository first and the schedulers second.
  public static TileProviderItemsUseCase newInstance(ParkingUiRepository parkingRepository,
      SchedulerProvider schedulers) {
    return new TileProviderItemsUseCase(parkingRepository, schedulers);
  }
}
