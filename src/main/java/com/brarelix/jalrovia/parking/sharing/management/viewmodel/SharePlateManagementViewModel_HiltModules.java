/*
 * Groups two holders for SharePlateManagementViewModel bindings: an abstract binds method that
 * exposes the view model as a ViewModel, and a key provider that returns true. Both holders and
 * the outer class have private constructors, so none of them can be instantiated.
 */
package com.brarelix.jalrovia.parking.sharing.management.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SharePlateManagementViewModel_HiltModules {
  private SharePlateManagementViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; it declares the binding from SharePlateManagementViewModel to
     * ViewModel rather than running code.
     */
    public abstract ViewModel binds(SharePlateManagementViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always true; the returned value carries no state.
      return true;
    }
  }
}
