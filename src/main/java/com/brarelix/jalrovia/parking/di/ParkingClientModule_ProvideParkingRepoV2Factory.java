package com.brarelix.jalrovia.parking.di;

import data.apollo.ApolloService;
import data.apollo.ApolloThreading;

import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV2Impl;

import g9.c_2;
import g9.d_2;

import n9.a_2;

/**
 * Supplies a ParkingRepositoryV2Impl from four providers, which are resolved again on every get().
 */
public final class ParkingClientModule_ProvideParkingRepoV2Factory implements d_2 {
  private final ParkingClientModule module;

  private final a_2 apolloServiceProvider;

  /**
   * Holds the ApolloThreading provider; create passes apolloThreadingProvider into it.
   */
  private final a_2 apolloRequesterProvider;

  private final a_2 parkingManagerProvider;

  private final a_2 centerPresenceManagerProvider;

  public ParkingClientModule_ProvideParkingRepoV2Factory(ParkingClientModule module,
      a_2 apolloServiceProvider,
      a_2 apolloRequesterProvider,
      a_2 parkingManagerProvider,
      a_2 centerPresenceManagerProvider) {
    this.module = module;
    this.apolloServiceProvider = apolloServiceProvider;
    this.apolloRequesterProvider = apolloRequesterProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
  }

  @Override
  public ParkingRepositoryV2Impl get() {
    // The order must match the static method: ApolloService, ApolloThreading, ParkingManager,
    // CenterPresenceManager.
    return provideParkingRepoV2(module, (ApolloService) apolloServiceProvider.get(), (ApolloThreading) apolloRequesterProvider.get(), (ParkingManager) parkingManagerProvider.get(), (CenterPresenceManager) centerPresenceManagerProvider.get());
  }

  public static ParkingClientModule_ProvideParkingRepoV2Factory create(ParkingClientModule module,
      a_2 apolloServiceProvider,
      a_2 apolloThreadingProvider,
      a_2 parkingManagerProvider,
      a_2 centerPresenceManagerProvider) {
    return new ParkingClientModule_ProvideParkingRepoV2Factory(module, apolloServiceProvider, apolloThreadingProvider, parkingManagerProvider, centerPresenceManagerProvider);
  }

  public static ParkingRepositoryV2Impl provideParkingRepoV2(ParkingClientModule instance,
      ApolloService refreshManager, ApolloThreading apolloThreading,
      ParkingManager parkingManager, CenterPresenceManager centerPresenceManager) {
    // The ApolloService arrives as refreshManager and goes to the module ahead of apolloThreading.
    // The module's result passes through c_2.d.
    return (ParkingRepositoryV2Impl) c_2.d(instance.provideParkingRepoV2(refreshManager, apolloThreading, parkingManager, centerPresenceManager));
  }
}
