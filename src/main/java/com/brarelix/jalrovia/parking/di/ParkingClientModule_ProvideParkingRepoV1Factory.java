/*
 * Supplies a ParkingRepositoryV1Impl. get reads seven providers, including the context,
 * ParkingService, ParkingManager and the AU and NZ EnvironmentUrls, and passes them with the
 * module to the static provide method. That method delegates to the module and rejects a null
 * result. The factory keeps no instance of its own, so each get resolves every dependency again.
 */
package com.brarelix.jalrovia.parking.di;

import android.content.Context;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentUrls;
import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.parking.api.ParkingService;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideParkingRepoV1Factory implements Factory {
  private final ParkingClientModule module;

  private final Provider contextProvider;

  private final Provider parkingServiceProvider;

  private final Provider centerPresenceManagerProvider;

  /**
   * Resolved on every get, so whether the ParkingManager is shared depends entirely on this
   * provider.
   */
  private final Provider parkingManagerProvider;

  private final Provider environmentPreferencesProvider;

  /**
   * The AU and NZ EnvironmentUrls share a type, and the factory relies on position alone: AU is
   * sixth and NZ seventh after the module.
   */
  private final Provider environmentConfigAuProvider;

  private final Provider environmentConfigNzProvider;

  public ParkingClientModule_ProvideParkingRepoV1Factory(ParkingClientModule module,
      Provider contextProvider,
      Provider parkingServiceProvider,
      Provider centerPresenceManagerProvider,
      Provider parkingManagerProvider,
      Provider environmentPreferencesProvider,
      Provider environmentConfigAuProvider,
      Provider environmentConfigNzProvider) {
    this.module = module;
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
    // Because the providers are raw, each cast is checked only at run time. A provider of the
    // wrong type throws ClassCastException here rather than failing at build time.
    return provideParkingRepoV1(module, (Context) contextProvider.get(), (ParkingService) parkingServiceProvider.get(), (CenterPresenceManager) centerPresenceManagerProvider.get(), (ParkingManager) parkingManagerProvider.get(), (EnvironmentPreferences) environmentPreferencesProvider.get(), (EnvironmentUrls) environmentConfigAuProvider.get(), (EnvironmentUrls) environmentConfigNzProvider.get());
  }

  /**
   * Keeps the constructor's argument order and forwards the arguments unchanged.
   */
  public static ParkingClientModule_ProvideParkingRepoV1Factory create(ParkingClientModule module,
      Provider contextProvider,
      Provider parkingServiceProvider,
      Provider centerPresenceManagerProvider,
      Provider parkingManagerProvider,
      Provider environmentPreferencesProvider,
      Provider environmentConfigAuProvider,
      Provider environmentConfigNzProvider) {
    return new ParkingClientModule_ProvideParkingRepoV1Factory(module, contextProvider, parkingServiceProvider, centerPresenceManagerProvider, parkingManagerProvider, environmentPreferencesProvider, environmentConfigAuProvider, environmentConfigNzProvider);
  }

  public static ParkingRepositoryV1Impl provideParkingRepoV1(ParkingClientModule instance,
      Context context, ParkingService parkingService,
      CenterPresenceManager centerPresenceManager, ParkingManager parkingManager,
      EnvironmentPreferences environmentPreferences, EnvironmentUrls environmentConfigAu,
      EnvironmentUrls environmentConfigNz) {
    // Region order is AU then NZ here too. The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideParkingRepoV1(context, parkingService, centerPresenceManager, parkingManager, environmentPreferences, environmentConfigAu, environmentConfigNz));
  }
}
