/*
 * Supplies a SharePlateRepositoryV1Impl from a SharePlateService, the environment preferences and
 * the AU and NZ EnvironmentUrls. get reads the four providers on each call and passes them to the
 * static provide method, which calls the module and rejects a null result. Its return type is the
 * V1 input that the share-plate repository and manager factories take.
 */
package com.brarelix.jalrovia.parking.di;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentUrls;

import com.brarelix.jalrovia.parking.api.SharePlateService;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV1Impl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideSharePlateRepositoryV1Factory implements Factory {
  private final ParkingClientModule module;

  private final Provider sharePlateServiceProvider;

  private final Provider environmentPreferencesProvider;

  /**
   * AU and NZ share the EnvironmentUrls type, so only position keeps them apart. AU is third and
   * NZ fourth after the module, in the constructor, in create and in the provide method.
   */
  private final Provider auEnvironmentProvider;

  private final Provider nzEnvironmentProvider;

  public ParkingClientModule_ProvideSharePlateRepositoryV1Factory(ParkingClientModule module,
      Provider sharePlateServiceProvider,
      Provider environmentPreferencesProvider,
      Provider auEnvironmentProvider,
      Provider nzEnvironmentProvider) {
    this.module = module;
    this.sharePlateServiceProvider = sharePlateServiceProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.auEnvironmentProvider = auEnvironmentProvider;
    this.nzEnvironmentProvider = nzEnvironmentProvider;
  }

  @Override
  public SharePlateRepositoryV1Impl get() {
    // With raw providers these casts are the only type check, and a provider returning another
    // type throws ClassCastException here.
    return provideSharePlateRepositoryV1(module, (SharePlateService) sharePlateServiceProvider.get(), (EnvironmentPreferences) environmentPreferencesProvider.get(), (EnvironmentUrls) auEnvironmentProvider.get(), (EnvironmentUrls) nzEnvironmentProvider.get());
  }

  /**
   * Forwards its arguments to the constructor unchanged.
   */
  public static ParkingClientModule_ProvideSharePlateRepositoryV1Factory create(
      ParkingClientModule module,
      Provider sharePlateServiceProvider,
      Provider environmentPreferencesProvider,
      Provider auEnvironmentProvider,
      Provider nzEnvironmentProvider) {
    return new ParkingClientModule_ProvideSharePlateRepositoryV1Factory(module, sharePlateServiceProvider, environmentPreferencesProvider, auEnvironmentProvider, nzEnvironmentProvider);
  }

  public static SharePlateRepositoryV1Impl provideSharePlateRepositoryV1(ParkingClientModule instance,
      SharePlateService sharePlateService, EnvironmentPreferences environmentPreferences,
      EnvironmentUrls auEnvironment, EnvironmentUrls nzEnvironment) {
    // The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSharePlateRepositoryV1(sharePlateService, environmentPreferences, auEnvironment, nzEnvironment));
  }
}
