/*
 * Pair of Hilt modules for the view model: BindsModule binds it as a ViewModel, and KeyModule's
 * provide() always returns true.
 */
package com.brarelix.jalrovia.parking.sharing.invite.viewmodel;

import androidx.lifecycle.ViewModel;

public final class InviteSharePlateViewModel_HiltModules {
  private InviteSharePlateViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InviteSharePlateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
