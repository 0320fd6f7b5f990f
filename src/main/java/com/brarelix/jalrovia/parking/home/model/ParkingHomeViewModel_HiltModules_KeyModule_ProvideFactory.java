/*
 * Wraps ParkingHomeViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>, so get()
 * always yields Boolean.TRUE and create() returns a single shared factory.
 */
package com.brarelix.jalrovia.parking.home.model;

import dagger.internal.Factory;

public final class ParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return ParkingHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only when instance() first runs, so the single INSTANCE is built lazily and exactly
   * once.
   */
  private abstract static class InstanceHolder {
    private static final ParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory();

    static ParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
