/*
 * Supplies UserService the same way: each get() takes a Retrofit from its provider and passes it
 * to ParkingClientModule.provideUserService, and a null result raises an exception.
 */
package com.brarelix.jalrovia.parking.di;

import com.brarelix.jalrovia.parking.api.UserService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ParkingClientModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ParkingClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ParkingClientModule_ProvideUserServiceFactory(ParkingClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // Nothing is cached, so every call reaches the module method again.
    return provideUserService(module, retrofitProvider.get());
  }

  public static ParkingClientModule_ProvideUserServiceFactory create(ParkingClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ParkingClientModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  public static UserService provideUserService(ParkingClientModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides returns the value unchanged when it is not null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(retrofit));
  }
}
