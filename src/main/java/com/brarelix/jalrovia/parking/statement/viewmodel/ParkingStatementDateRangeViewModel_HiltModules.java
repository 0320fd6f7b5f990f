/*
 * Holds two nested holders, neither of which can be instantiated, that tie
 * ParkingStatementDateRangeViewModel into ViewModel injection.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingStatementDateRangeViewModel_HiltModules {
  private ParkingStatementDateRangeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares the view model as a ViewModel binding; it is abstract and has no body.
     */
    public abstract ViewModel binds(ParkingStatementDateRangeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
