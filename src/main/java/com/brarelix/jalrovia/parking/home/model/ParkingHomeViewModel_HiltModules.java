/*
 * Groups the ParkingHomeViewModel binding helpers: the abstract binds method types
 * ParkingHomeViewModel as ViewModel, and KeyModule.provide always returns true. Private
 * constructors block instantiation.
 */
package com.brarelix.jalrovia.parking.home.model;

import androidx.lifecycle.ViewModel;

public final class ParkingHomeViewModel_HiltModules {
  private ParkingHomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ParkingHomeViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
