/*
 * Supplies a ParkingRepositoryV2Impl from an ApolloService, an ApolloThreading, a ParkingManager
 * and a CenterPresenceManager. get reads the four providers on each call and hands them, with the
 * module, to the static provide method, which delegates to the module and rejects a null result.
 * Unlike the V1 factory, it takes no context, ParkingService or environment URLs.
 */
package com.brarelix.jalrovia.parking.di;

import data.apollo.ApolloService;
import data.apollo.ApolloThreading;

import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV2Impl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideParkingRepoV2Factory implements Factory {
  private final ParkingClientModule module;

  private final Provider apolloServiceProvider;

  /**
   * Holds the create parameter apolloThreadingProvider under this name, and it yields the
   * ApolloThreading argument.
   */
  private final Provider apolloRequesterProvider;

  private final Provider parkingManagerProvider;

  private final Provider centerPresenceManagerProvider;

  public ParkingClientModule_ProvideParkingRepoV2Factory(ParkingClientModule module,
      Provider apolloServiceProvider,
      Provider apolloRequesterProvider,
      Provider parkingManagerProvider,
      Provider centerPresenceManagerProvider) {
    this.module = module;
    this.apolloServiceProvider = apolloServiceProvider;
    this.apolloRequesterProvider = apolloRequesterProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
  }

  @Override
  public ParkingRepositoryV2Impl get() {
    // Argument order is service, threading, manager, presence manager. The casts are checked only
    // at run time.
    return provideParkingRepoV2(module, (ApolloService) apolloServiceProvider.get(), (ApolloThreading) apolloRequesterProvider.get(), (ParkingManager) parkingManagerProvider.get(), (CenterPresenceManager) centerPresenceManagerProvider.get());
  }

  /**
   * Forwards to the constructor with the same parameter order.
   */
  public static ParkingClientModule_ProvideParkingRepoV2Factory create(ParkingClientModule module,
      Provider apolloServiceProvider,
      Provider apolloThreadingProvider,
      Provider parkingManagerProvider,
      Provider centerPresenceManagerProvider) {
    return new ParkingClientModule_ProvideParkingRepoV2Factory(module, apolloServiceProvider, apolloThreadingProvider, parkingManagerProvider, centerPresenceManagerProvider);
  }

  public static ParkingRepositoryV2Impl provideParkingRepoV2(ParkingClientModule instance,
      ApolloService apolloService, ApolloThreading apolloThreading,
      ParkingManager parkingManager, CenterPresenceManager centerPresenceManager) {
    // The ApolloService goes to the module ahead of apolloThreading.
    // The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideParkingRepoV2(apolloService, apolloThreading, parkingManager, centerPresenceManager));
  }
}
