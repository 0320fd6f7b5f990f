package com.brarelix.jalrovia.parking.di;

import android.content.Context;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentUrls;
import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.parking.api.ParkingService;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl;

import g9.c_2;
import g9.d_2;

import n9.a_2;

/**
 * Supplies a ParkingRepositoryV1Impl. Each get() builds one from fresh provider values, including
 * a ParkingManager from its own provider.
 */
public final class ParkingClientModule_ProvideParkingRepoV1Factory implements d_2 {
  private final ParkingClientModule module;

  private final a_2 contextProvider;

  private final a_2 parkingServiceProvider;

  private final a_2 centerPresenceManagerProvider;

  private final a_2 parkingManagerProvider;

  private final a_2 environmentPreferencesProvider;

  /**
   * The AU and NZ providers share the type EnvironmentUrls, and only their position keeps them
   * apart. The constructor, create and get() must agree on order.
   */
  private final a_2 environmentConfigAuProvider;

  private final a_2 environmentConfigNzProvider;

  public ParkingClientModule_ProvideParkingRepoV1Factory(ParkingClientModule module,
      a_2 contextProvider,
      a_2 parkingServiceProvider,
      a_2 centerPresenceManagerProvider,
      a_2 parkingManagerProvider,
      a_2 environmentPreferencesProvider,
      a_2 environmentConfigAuProvider,
      a_2 environmentConfigNzProvider) {
    this.module = module;
    // The Context comes from a provider, so the repository gets whichever Context that provider
    // supplies at get() time.
    this.contextProvider = contextProvider;
    this.parkingServiceProvider = parkingServiceProvider;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.environmentConfigAuProvider = environmentConfigAuProvider;
    this.environmentConfigNzProvider = environmentConfigNzProvider;
  }

  @Override
  public ParkingRepositoryV1Impl get() {
    // A mis-wired provider is caught only at call time, as ClassCastException.
    return provideParkingRepoV1(module, (Context) contextProvider.get(), (ParkingService) parkingServiceProvider.get(), (CenterPresenceManager) centerPresenceManagerProvider.get(), (ParkingManager) parkingManagerProvider.get(), (EnvironmentPreferences) environmentPreferencesProvider.get(), (EnvironmentUrls) environmentConfigAuProvider.get(), (EnvironmentUrls) environmentConfigNzProvider.get());
  }

  public static ParkingClientModule_ProvideParkingRepoV1Factory create(ParkingClientModule module,
      a_2 contextProvider,
      a_2 parkingServiceProvider,
      a_2 centerPresenceManagerProvider,
      a_2 parkingManagerProvider,
      a_2 environmentPreferencesProvider,
      a_2 environmentConfigAuProvider,
      a_2 environmentConfigNzProvider) {
    return new ParkingClientModule_ProvideParkingRepoV1Factory(module, contextProvider, parkingServiceProvider, centerPresenceManagerProvider, parkingManagerProvider, environmentPreferencesProvider, environmentConfigAuProvider, environmentConfigNzProvider);
  }

  public static ParkingRepositoryV1Impl provideParkingRepoV1(ParkingClientModule instance,
      Context context, ParkingService parkingService,
      CenterPresenceManager centerPresenceManager, ParkingManager parkingManager,
      EnvironmentPreferences environmentPreferences, EnvironmentUrls environmentConfigAu,
      EnvironmentUrls environmentConfigNz) {
    // Region order is AU then NZ here too. The module's result passes through c_2.d before the
    // cast.
    return (ParkingRepositoryV1Impl) c_2.d(instance.provideParkingRepoV1(context, parkingService, centerPresenceManager, parkingManager, environmentPreferences, environmentConfigAu, environmentConfigNz));
  }
}
