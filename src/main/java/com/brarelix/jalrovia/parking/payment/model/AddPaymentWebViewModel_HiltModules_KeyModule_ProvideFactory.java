/*
 * Exposes KeyModule's constant as a Factory<Boolean>: create returns one shared instance held by a
 * lazily loaded holder class, and get or provide both return true by delegating to
 * KeyModule.provide.
 */
package com.brarelix.jalrovia.parking.payment.model;

import dagger.internal.Factory;

public final class AddPaymentWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddPaymentWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddPaymentWebViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddPaymentWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
