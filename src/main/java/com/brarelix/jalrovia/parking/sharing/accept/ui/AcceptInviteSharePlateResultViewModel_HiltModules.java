/*
 * Groups two module classes for AcceptInviteSharePlateResultViewModel: BindsModule declares it as
 * a ViewModel binding, and KeyModule's provide always returns true. Private constructors block
 * instantiation from outside.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

import androidx.lifecycle.ViewModel;

public final class AcceptInviteSharePlateResultViewModel_HiltModules {
  private AcceptInviteSharePlateResultViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AcceptInviteSharePlateResultViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
