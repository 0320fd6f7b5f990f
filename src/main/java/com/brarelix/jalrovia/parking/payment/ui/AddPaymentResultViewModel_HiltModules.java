/*
 * Declares two module holders for AddPaymentResultViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies a constant true.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import androidx.lifecycle.ViewModel;

public final class AddPaymentResultViewModel_HiltModules {
  private AddPaymentResultViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddPaymentResultViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
