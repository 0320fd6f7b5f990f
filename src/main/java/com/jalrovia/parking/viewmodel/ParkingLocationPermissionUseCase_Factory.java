/*
 * Supplies ParkingLocationPermissionUseCase objects to Dagger from a location model provider and a
 * schedulers provider. The factory only keeps the providers; each get() reads one value from each
 * and passes them through newInstance() to the constructor, giving a new use case per call.
 * newInstance() can also be called directly when both dependencies are already at hand.
 */
package com.jalrovia.parking.viewmodel;

import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.location.model.LocationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingLocationPermissionUseCase_Factory implements Factory<ParkingLocationPermissionUseCase> {
  private final Provider<LocationModel> locationModelProvider;

  private final Provider<Schedulers> schedulersProvider;

  public ParkingLocationPermissionUseCase_Factory(Provider<LocationModel> locationModelProvider,
      Provider<Schedulers> schedulersProvider) {
    this.locationModelProvider = locationModelProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ParkingLocationPermissionUseCase_Factory create(
      Provider<LocationModel> locationModelProvider, Provider<Schedulers> schedulersProvider) {
    return new ParkingLocationPermissionUseCase_Factory(locationModelProvider, schedulersProvider);
  }

  public static ParkingLocationPermissionUseCase newInstance(LocationModel locationModel,
      Schedulers schedulers) {
    return new ParkingLocationPermissionUseCase(locationModel, schedulers);
  }

  @Override
  public ParkingLocationPermissionUseCase get() {
    // Location model first, then schedulers, in the constructor's parameter order.
    return newInstance(locationModelProvider.get(), schedulersProvider.get());
  }
}
