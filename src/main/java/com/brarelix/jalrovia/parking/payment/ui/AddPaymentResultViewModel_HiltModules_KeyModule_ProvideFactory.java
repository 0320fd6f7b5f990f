package com.brarelix.jalrovia.parking.payment.ui;

import g9.d_2;

public final class AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements d_2<Boolean> {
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

  /**
   * Holder idiom: INSTANCE is built once on the first create() call, and JVM class initialization
   * makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
