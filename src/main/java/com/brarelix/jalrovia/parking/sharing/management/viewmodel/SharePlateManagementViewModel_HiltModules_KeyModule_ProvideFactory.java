/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean backed by one shared instance. get and
 * provide both delegate to KeyModule.provide and always yield true.
 */
package com.brarelix.jalrovia.parking.sharing.management.viewmodel;

import dagger.internal.Factory;

public final class SharePlateManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SharePlateManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SharePlateManagementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when the holder class is first used, which happens on the
   * first create call.
   */
  private abstract static class InstanceHolder {
    private static final SharePlateManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharePlateManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
