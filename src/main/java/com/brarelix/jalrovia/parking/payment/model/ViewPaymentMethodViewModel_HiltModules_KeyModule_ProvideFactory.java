/*
 * Wraps KeyModule's constant in a Factory<Boolean>. create returns the one instance held by
 * InstanceHolder, built when that holder class is first used, and get and provide both return true
 * through KeyModule.provide.
 */
package com.brarelix.jalrovia.parking.payment.model;

import dagger.internal.Factory;

public final class ViewPaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewPaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ViewPaymentMethodViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ViewPaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewPaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
