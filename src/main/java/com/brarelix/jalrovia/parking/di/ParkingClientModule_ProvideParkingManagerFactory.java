/*
 * Builds a ParkingManager for Dagger from eight inputs, including the Apollo service and
 * threading, a Clock, and two EnvironmentUrls for AU and NZ. get resolves all eight providers
 * afresh on each call and passes them in constructor order to the static provide method. That
 * method calls the module and rejects a null result. create mirrors the constructor so the
 * component can build the factory without calling new.
 */
package com.brarelix.jalrovia.parking.di;

import data.apollo.ApolloService;
import data.apollo.ApolloThreading;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentUrls;
import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.api.UserService;
import com.brarelix.jalrovia.parking.manager.ParkingManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideParkingManagerFactory implements Factory {
  private final ParkingClientModule module;

  private final Provider userServiceProvider;

  private final Provider apolloServiceProvider;

  /**
   * Named apolloRequesterProvider but filled from the create parameter apolloThreadingProvider,
   * and it yields the ApolloThreading argument.
   */
  private final Provider apolloRequesterProvider;

  private final Provider clockProvider;

  private final Provider environmentPreferencesProvider;

  /**
   * The two EnvironmentUrls providers share a type, so only position tells them apart. In every
   * argument list here AU is sixth and NZ seventh after the module.
   */
  private final Provider environmentConfigAuProvider;

  private final Provider environmentConfigNzProvider;

  private final Provider featureManagerProvider;

  public ParkingClientModule_ProvideParkingManagerFactory(ParkingClientModule module,
      Provider userServiceProvider,
      Provider apolloServiceProvider,
      Provider apolloRequesterProvider,
      Provider clockProvider,
      Provider environmentPreferencesProvider,
      Provider environmentConfigAuProvider,
      Provider environmentConfigNzProvider,
      Provider featureManagerProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.apolloServiceProvider = apolloServiceProvider;
    this.apolloRequesterProvider = apolloRequesterProvider;
    this.clockProvider = clockProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.environmentConfigAuProvider = environmentConfigAuProvider;
    this.environmentConfigNzProvider = environmentConfigNzProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ParkingManager get() {
    // Providers are read left to right, so their side effects happen in argument order. Swapping
    // the AU and NZ casts would still compile, because both are EnvironmentUrls.
    return provideParkingManager(module, (UserService) userServiceProvider.get(), (ApolloService) apolloServiceProvider.get(), (ApolloThreading) apolloRequesterProvider.get(), (Clock) clockProvider.get(), (EnvironmentPreferences) environmentPreferencesProvider.get(), (EnvironmentUrls) environmentConfigAuProvider.get(), (EnvironmentUrls) environmentConfigNzProvider.get(), (FeatureManager) featureManagerProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the same parameter order.
   */
  public static ParkingClientModule_ProvideParkingManagerFactory create(ParkingClientModule module,
      Provider userServiceProvider,
      Provider apolloServiceProvider,
      Provider apolloThreadingProvider,
      Provider clockProvider,
      Provider environmentPreferencesProvider,
      Provider environmentConfigAuProvider,
      Provider environmentConfigNzProvider,
      Provider featureManagerProvider) {
    return new ParkingClientModule_ProvideParkingManagerFactory(module, userServiceProvider, apolloServiceProvider, apolloThreadingProvider, clockProvider, environmentPreferencesProvider, environmentConfigAuProvider, environmentConfigNzProvider, featureManagerProvider);
  }

  public static ParkingManager provideParkingManager(ParkingClientModule instance,
      UserService userService, ApolloService apolloService, ApolloThreading apolloThreading,
      Clock clock, EnvironmentPreferences environmentPreferences,
      EnvironmentUrls environmentConfigAu, EnvironmentUrls environmentConfigNz,
      FeatureManager featureManager) {
    // The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideParkingManager(userService, apolloService, apolloThreading, clock, environmentPreferences, environmentConfigAu, environmentConfigNz, featureManager));
  }
}
