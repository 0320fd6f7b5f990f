package com.brarelix.jalrovia.parking.di;

import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.common.network.WebsiteEnvironment;
import com.brarelix.jalrovia.parking.links.ParkingLinksGenerator;

import g9.c_2;
import g9.d_2;

import n9.a_2;

/**
 * Supplies a ParkingLinksGenerator. Each get() resolves both providers again and calls the module.
 */
public final class ParkingClientModule_ProvideParkingLinksGeneratorFactory implements d_2 {
  private final ParkingClientModule module;

  private final a_2 centerPresenceManagerProvider;

  private final a_2 websiteEnvironmentProvider;

  public ParkingClientModule_ProvideParkingLinksGeneratorFactory(ParkingClientModule module,
      a_2 centerPresenceManagerProvider,
      a_2 websiteEnvironmentProvider) {
    this.module = module;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.websiteEnvironmentProvider = websiteEnvironmentProvider;
  }

  @Override
  public ParkingLinksGenerator get() {
    // The providers are untyped, so one wired to the wrong object fails here with
    // ClassCastException, not at construction.
    return provideParkingLinksGenerator(module, (CenterPresenceManager) centerPresenceManagerProvider.get(), (WebsiteEnvironment) websiteEnvironmentProvider.get());
  }

  public static ParkingClientModule_ProvideParkingLinksGeneratorFactory create(
      ParkingClientModule module,
      a_2 centerPresenceManagerProvider,
      a_2 websiteEnvironmentProvider) {
    return new ParkingClientModule_ProvideParkingLinksGeneratorFactory(module, centerPresenceManagerProvider, websiteEnvironmentProvider);
  }

  public static ParkingLinksGenerator provideParkingLinksGenerator(ParkingClientModule instance,
      CenterPresenceManager centerPresenceManager, WebsiteEnvironment environment) {
    // The module's result passes through c_2.d before the cast.
    return (ParkingLinksGenerator) c_2.d(instance.provideParkingLinksGenerator(centerPresenceManager, environment));
  }
}
