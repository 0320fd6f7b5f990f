/*
 * Groups two module holders for ViewPaymentMethodViewModel: BindsModule declares it can stand in
 * for ViewModel, and KeyModule returns a constant true. None of these classes can be instantiated,
 * because every constructor is private.
 */
package com.brarelix.jalrovia.parking.payment.model;

import androidx.lifecycle.ViewModel;

public final class ViewPaymentMethodViewModel_HiltModules {
  private ViewPaymentMethodViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ViewPaymentMethodViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
