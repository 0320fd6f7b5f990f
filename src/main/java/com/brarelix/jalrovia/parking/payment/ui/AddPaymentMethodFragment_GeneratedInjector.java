/*
 * Lets a component inject an AddPaymentMethodFragment through a single method that takes the
 * fragment.
 */
package com.brarelix.jalrovia.parking.payment.ui;

public interface AddPaymentMethodFragment_GeneratedInjector {
  void injectAddPaymentMethodFragment(AddPaymentMethodFragment addPaymentMethodFragment);
}
