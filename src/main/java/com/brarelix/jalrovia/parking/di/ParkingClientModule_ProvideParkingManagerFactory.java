package com.brarelix.jalrovia.parking.di;

import data.apollo.ApolloService;
import data.apollo.ApolloThreading;

import app.environment.EnvironmentPreferences;
import app.environment.EnvironmentUrls;
import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.api.UserService;
import com.brarelix.jalrovia.parking.manager.ParkingManager;

import g9.c_2;
import g9.d_2;

import java.time.Clock;

import n9.a_2;

/**
 * Supplies a ParkingManager. Nothing is cached, so every get() resolves all eight providers and
 * calls the module again.
 */
public final class ParkingClientModule_ProvideParkingManagerFactory implements d_2 {
  private final ParkingClientModule module;

  private final a_2 userServiceProvider;

  private final a_2 apolloServiceProvider;

  /**
   * Despite its name, this provider's value is cast to ApolloThreading.
   */
  private final a_2 apolloRequesterProvider;

  private final a_2 clockProvider;

  private final a_2 environmentPreferencesProvider;

  /**
   * Both region providers yield EnvironmentUrls, so swapping them still compiles. The AU one must
   * stay before NZ in every argument list.
   */
  private final a_2 environmentConfigAuProvider;

  private final a_2 environmentConfigNzProvider;

  private final a_2 featureManagerProvider;

  public ParkingClientModule_ProvideParkingManagerFactory(ParkingClientModule module,
      a_2 userServiceProvider,
      a_2 apolloServiceProvider,
      a_2 apolloRequesterProvider,
      a_2 clockProvider,
      a_2 environmentPreferencesProvider,
      a_2 environmentConfigAuProvider,
      a_2 environmentConfigNzProvider,
      a_2 featureManagerProvider) {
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
    // Arguments are read in declaration order. A provider bound to the wrong type throws
    // ClassCastException at this point.
    return provideParkingManager(module, (UserService) userServiceProvider.get(), (ApolloService) apolloServiceProvider.get(), (ApolloThreading) apolloRequesterProvider.get(), (Clock) clockProvider.get(), (EnvironmentPreferences) environmentPreferencesProvider.get(), (EnvironmentUrls) environmentConfigAuProvider.get(), (EnvironmentUrls) environmentConfigNzProvider.get(), (FeatureManager) featureManagerProvider.get());
  }

  /**
   * Takes the same order as the constructor; apolloThreadingProvider ends up in the
   * apolloRequesterProvider field.
   */
  public static ParkingClientModule_ProvideParkingManagerFactory create(ParkingClientModule module,
      a_2 userServiceProvider,
      a_2 apolloServiceProvider,
      a_2 apolloThreadingProvider,
      a_2 clockProvider,
      a_2 environmentPreferencesProvider,
      a_2 environmentConfigAuProvider,
      a_2 environmentConfigNzProvider,
      a_2 featureManagerProvider) {
    return new ParkingClientModule_ProvideParkingManagerFactory(module, userServiceProvider, apolloServiceProvider, apolloThreadingProvider, clockProvider, environmentPreferencesProvider, environmentConfigAuProvider, environmentConfigNzProvider, featureManagerProvider);
  }

  public static ParkingManager provideParkingManager(ParkingClientModule instance,
      UserService userService, ApolloService apolloService, ApolloThreading apolloThreading,
      Clock clock, EnvironmentPreferences environmentPreferences,
      EnvironmentUrls environmentConfigAu, EnvironmentUrls environmentConfigNz,
      FeatureManager featureManager) {
    // The module's result passes through c_2.d before the cast.
    return (ParkingManager) c_2.d(instance.provideParkingManager(userService, apolloService, apolloThreading, clock, environmentPreferences, environmentConfigAu, environmentConfigNz, featureManager));
  }
}
