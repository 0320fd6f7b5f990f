/*
 * Provides the ParkingService by passing a Retrofit instance from its single provider to the
 * module, and the result is null-checked. get asks the module again on every call.
 */
package com.brarelix.jalrovia.parking.di;

import com.brarelix.jalrovia.parking.api.ParkingService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingClientModule_ProvideParkingServiceFactory implements Factory {
  private final ParkingClientModule module;

  private final Provider retrofitProvider;

  public ParkingClientModule_ProvideParkingServiceFactory(ParkingClientModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ParkingService get() {
    // The Retrofit provider is resolved on every call, and a provider of another type fails at
    // this cast.
    return provideParkingService(module, (Retrofit) retrofitProvider.get());
  }

  public static ParkingClientModule_ProvideParkingServiceFactory create(ParkingClientModule module,
      Provider retrofitProvider) {
    return new ParkingClientModule_ProvideParkingServiceFactory(module, retrofitProvider);
  }

  public static ParkingService provideParkingService(ParkingClientModule instance,
      Retrofit retrofit) {
    // The module builds the service from retrofit, and its result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideParkingService(retrofit));
  }
}
