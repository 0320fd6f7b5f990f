/*
 * Serves KeyModule.provide, which always returns true, as a Boolean factory backed by one shared
 * instance.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingStatementDateRangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ParkingStatementDateRangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ParkingStatementDateRangeViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created when this nested class is first loaded, which happens on the first call to
  // create.
  private abstract static class InstanceHolder {
    private static final ParkingStatementDateRangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingStatementDateRangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
