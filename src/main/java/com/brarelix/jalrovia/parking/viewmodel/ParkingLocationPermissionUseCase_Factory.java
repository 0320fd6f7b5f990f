/*
 * Dagger factory that builds a ParkingLocationPermissionUseCase from a LocationManager2 and a
 * SchedulerProvider. create() just stores the providers. get() resolves the location manager, then
 * the schedulers, and passes both to newInstance(), which calls the constructor directly. A new
 * use case comes back from each get(), and newInstance() lets callers skip providers when they
 * already hold both objects.
 */
package com.brarelix.jalrovia.parking.viewmodel;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import dagger.internal.Factory;

import app.location.LocationManager2;

import javax.inject.Provider;

public final class ParkingLocationPermissionUseCase_Factory implements Factory<ParkingLocationPermissionUseCase> {
  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ParkingLocationPermissionUseCase_Factory(
      Provider<LocationManager2> locationManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ParkingLocationPermissionUseCase get() {
    return newInstance(locationManagerProvider.get(), schedulersProvider.get());
  }

  public static ParkingLocationPermissionUseCase_Factory create(
      Provider<LocationManager2> locationManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ParkingLocationPermissionUseCase_Factory(locationManagerProvider, schedulersProvider);
  }

  public static ParkingLocationPermissionUseCase newInstance(LocationManager2 locationManager,
      SchedulerProvider schedulers) {
    return new ParkingLocationPermissionUseCase(locationManager, schedulers);
  }
}
