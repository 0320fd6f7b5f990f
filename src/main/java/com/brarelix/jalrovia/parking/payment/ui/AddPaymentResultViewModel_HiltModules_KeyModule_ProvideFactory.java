/*
 * Wraps KeyModule's constant in a Factory<Boolean>. create always returns the single instance in
 * InstanceHolder, built on first use of that holder class. get and provide both return true, and
 * get boxes it.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import dagger.internal.Factory;

public final class AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddPaymentResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
