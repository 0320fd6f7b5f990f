/*
 * Exposes KeyModule.provide() as a Factory<Boolean>: every get() boxes the constant true, and
 * create() hands out one shared instance.
 */
package com.brarelix.jalrovia.parking.home.model;

import dagger.internal.Factory;

public final class EmptyParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmptyParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return EmptyParkingHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when instance() is first called, and JVM class initialization
   * makes that creation happen once, even across threads.
   */
  private abstract static class InstanceHolder {
    private static final EmptyParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmptyParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory();

    static EmptyParkingHomeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
