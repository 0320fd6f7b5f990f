package com.brarelix.jalrovia.parking.di;

import com.brarelix.jalrovia.parking.api.ParkingService;

import g9.c_2;
import g9.d_2;

import n9.a_2;

import retrofit2.Retrofit;

/**
 * Supplies ParkingService from a Retrofit obtained through retrofitProvider on each get().
 */
public final class ParkingClientModule_ProvideParkingServiceFactory implements d_2 {
  private final ParkingClientModule module;

  private final a_2 retrofitProvider;

  public ParkingClientModule_ProvideParkingServiceFactory(ParkingClientModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ParkingService get() {
    return provideParkingService(module, (Retrofit) retrofitProvider.get());
  }

  public static ParkingClientModule_ProvideParkingServiceFactory create(ParkingClientModule module,
      a_2 retrofitProvider) {
    return new ParkingClientModule_ProvideParkingServiceFactory(module, retrofitProvider);
  }

  public static ParkingService provideParkingService(ParkingClientModule instance,
      Retrofit retrofit) {
    // The module builds the service from retrofit, and its result passes through c_2.d before the
    // cast.
    return (ParkingService) c_2.d(instance.provideParkingService(retrofit));
  }
}
