package com.brarelix.jalrovia.parking.viewmodel;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import g9.d_2;

import app.location.LocationManager2;

import n9.a_2;

/**
 * Every get() builds a new ParkingLocationPermissionUseCase, and instances are never reused.
 */
public final class ParkingLocationPermissionUseCase_Factory implements d_2<ParkingLocationPermissionUseCase> {
  private final a_2<LocationManager2> locationManagerProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  public ParkingLocationPermissionUseCase_Factory(
      a_2<LocationManager2> locationManagerProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ParkingLocationPermissionUseCase get() {
    // Providers are read on each call rather than at construction, so no location manager or
    // scheduler value is kept between calls.
    return newInstance(locationManagerProvider.get(), schedulersProvider.get());
  }

  public static ParkingLocationPermissionUseCase_Factory create(
      a_2<LocationManager2> locationManagerProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    return new ParkingLocationPermissionUseCase_Factory(locationManagerProvider, schedulersProvider);
  }

  public static ParkingLocationPermissionUseCase newInstance(LocationManager2 locationManager,
      SchedulerProvider schedulers) {
    return new ParkingLocationPermissionUseCase(locationManager, schedulers);
  }
}
