/*
 * Builds SharePlateRepositoryV2Impl instances for Dagger by calling
 * ParkingClientModule.provideSharePlateRepositoryV2 with an ApolloService and an ApolloThreading.
 * The constructor and create() only store the module and the two providers. Each get() takes a
 * value from both providers and passes them to the static provideSharePlateRepositoryV2, which
 * throws instead of returning null.
 */
package com.brarelix.jalrovia.parking.di;

import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV2Impl;

import data.apollo.ApolloService;
import data.apollo.ApolloThreading;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingClientModule_ProvideSharePlateRepositoryV2Factory implements Factory<SharePlateRepositoryV2Impl> {
  private final ParkingClientModule module;

  private final Provider<ApolloService> apolloServiceProvider;

  /**
   * Supplies the ApolloThreading argument, which the module method receives as apolloRequester.
   */
  private final Provider<ApolloThreading> apolloRequesterProvider;

  public ParkingClientModule_ProvideSharePlateRepositoryV2Factory(ParkingClientModule module,
                                                                  Provider<ApolloService> apolloServiceProvider,
                                                                  Provider<ApolloThreading> apolloRequesterProvider) {
    this.module = module;
    this.apolloServiceProvider = apolloServiceProvider;
    this.apolloRequesterProvider = apolloRequesterProvider;
  }

  @Override
  public SharePlateRepositoryV2Impl get() {
    // The providers are asked in argument order on every call. Whether they return shared or new
    // objects depends on how each was bound.
    return provideSharePlateRepositoryV2(module, apolloServiceProvider.get(), apolloRequesterProvider.get());
  }

  public static ParkingClientModule_ProvideSharePlateRepositoryV2Factory create(
      ParkingClientModule module, Provider<ApolloService> apolloServiceProvider,
      Provider<ApolloThreading> apolloRequesterProvider) {
    return new ParkingClientModule_ProvideSharePlateRepositoryV2Factory(module, apolloServiceProvider, apolloRequesterProvider);
  }

  public static SharePlateRepositoryV2Impl provideSharePlateRepositoryV2(
      ParkingClientModule instance, ApolloService apolloService, ApolloThreading apolloRequester) {
    // A null from the module method ends in an exception here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideSharePlateRepositoryV2(apolloService, apolloRequester));
  }
}
