/*
 * Lets a component inject an AddPaymentMethodActivity; Hilt_AddPaymentMethodActivity casts its
 * component to this interface.
 */
package com.brarelix.jalrovia.parking.payment.ui;

public interface AddPaymentMethodActivity_GeneratedInjector {
  void injectAddPaymentMethodActivity(AddPaymentMethodActivity addPaymentMethodActivity);
}
