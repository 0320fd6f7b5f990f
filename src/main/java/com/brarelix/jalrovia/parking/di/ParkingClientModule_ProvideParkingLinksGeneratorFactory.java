/*
 * Supplies a ParkingLinksGenerator to Dagger. get pulls a CenterPresenceManager and a
 * WebsiteEnvironment from its two providers on each call and hands them, with the module, to the
 * static provide method. That method asks the module for the generator and rejects a null result.
 * create is the static constructor, and the static provide method can also be called directly with
 * ready-made objects.
 */
package com.brarelix.jalrovia.parking.di;

import app.centerselection.CenterPresenceManager;

import com.brarelix.jalrovia.common.network.WebsiteEnvironment;
import com.brarelix.jalrovia.parking.links.ParkingLinksGenerator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideParkingLinksGeneratorFactory implements Factory {
  private final ParkingClientModule module;

  private final Provider centerPresenceManagerProvider;

  private final Provider websiteEnvironmentProvider;

  public ParkingClientModule_ProvideParkingLinksGeneratorFactory(ParkingClientModule module,
      Provider centerPresenceManagerProvider,
      Provider websiteEnvironmentProvider) {
    this.module = module;
    this.centerPresenceManagerProvider = centerPresenceManagerProvider;
    this.websiteEnvironmentProvider = websiteEnvironmentProvider;
  }

  @Override
  public ParkingLinksGenerator get() {
    // The providers are raw, so these casts are the only type check. A provider returning another
    // type throws ClassCastException here.
    return provideParkingLinksGenerator(module, (CenterPresenceManager) centerPresenceManagerProvider.get(), (WebsiteEnvironment) websiteEnvironmentProvider.get());
  }

  /**
   * Forwards its arguments to the constructor unchanged.
   */
  public static ParkingClientModule_ProvideParkingLinksGeneratorFactory create(
      ParkingClientModule module,
      Provider centerPresenceManagerProvider,
      Provider websiteEnvironmentProvider) {
    return new ParkingClientModule_ProvideParkingLinksGeneratorFactory(module, centerPresenceManagerProvider, websiteEnvironmentProvider);
  }

  public static ParkingLinksGenerator provideParkingLinksGenerator(ParkingClientModule instance,
      CenterPresenceManager centerPresenceManager, WebsiteEnvironment environment) {
    // The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideParkingLinksGenerator(centerPresenceManager, environment));
  }
}
