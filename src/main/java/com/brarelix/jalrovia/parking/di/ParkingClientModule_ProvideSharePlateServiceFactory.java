/*
 * Supplies SharePlateService for Dagger: every get() passes a Retrofit from its provider to
 * ParkingClientModule.provideSharePlateService, and a null result fails instead of being returned.
 */
package com.brarelix.jalrovia.parking.di;

import com.brarelix.jalrovia.parking.api.SharePlateService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ParkingClientModule_ProvideSharePlateServiceFactory implements Factory<SharePlateService> {
  private final ParkingClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ParkingClientModule_ProvideSharePlateServiceFactory(ParkingClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SharePlateService get() {
    // A Retrofit is requested from the provider on each call, so no SharePlateService is cached
    // here.
    return provideSharePlateService(module, retrofitProvider.get());
  }

  public static ParkingClientModule_ProvideSharePlateServiceFactory create(
      ParkingClientModule module, Provider<Retrofit> retrofitProvider) {
    return new ParkingClientModule_ProvideSharePlateServiceFactory(module, retrofitProvider);
  }

  public static SharePlateService provideSharePlateService(ParkingClientModule instance,
      Retrofit retrofit) {
    // Being static, it lets a caller that holds a module and a Retrofit get the same null check
    // without creating a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSharePlateService(retrofit));
  }
}
