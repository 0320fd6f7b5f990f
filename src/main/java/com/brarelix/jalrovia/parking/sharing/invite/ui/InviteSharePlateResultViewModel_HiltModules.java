/*
 * Pair of Hilt modules for the result view model: BindsModule binds it as a ViewModel, and
 * KeyModule's provide() always returns true.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui;

import androidx.lifecycle.ViewModel;

public final class InviteSharePlateResultViewModel_HiltModules {
  private InviteSharePlateResultViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InviteSharePlateResultViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
