/*
 * Pairs two module holders for AddPaymentWebViewModel: BindsModule maps the view model to the
 * ViewModel type, and KeyModule offers a fixed true value.
 */
package com.brarelix.jalrovia.parking.payment.model;

import androidx.lifecycle.ViewModel;

public final class AddPaymentWebViewModel_HiltModules {
  private AddPaymentWebViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddPaymentWebViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
