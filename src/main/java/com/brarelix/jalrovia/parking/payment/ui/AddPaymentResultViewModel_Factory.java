/*
 * Makes AddPaymentResultViewModel instances, which need no dependencies. create returns one shared
 * factory from a lazily loaded holder, while get and newInstance each build a new view model.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import dagger.internal.Factory;

public final class AddPaymentResultViewModel_Factory implements Factory<AddPaymentResultViewModel> {
  @Override
  public AddPaymentResultViewModel get() {
    return newInstance();
  }

  public static AddPaymentResultViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddPaymentResultViewModel newInstance() {
    return new AddPaymentResultViewModel();
  }

  private static final class InstanceHolder {
    private static final AddPaymentResultViewModel_Factory INSTANCE = new AddPaymentResultViewModel_Factory();
  }
}
