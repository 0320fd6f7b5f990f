/*
 * Holds the two nested helper classes for the EmptyParkingHomeViewModel binding. Private
 * constructors stop the outer class and KeyModule from being instantiated.
 */
package com.brarelix.jalrovia.parking.home.model;

import androidx.lifecycle.ViewModel;

public final class EmptyParkingHomeViewModel_HiltModules {
  private EmptyParkingHomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EmptyParkingHomeViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
