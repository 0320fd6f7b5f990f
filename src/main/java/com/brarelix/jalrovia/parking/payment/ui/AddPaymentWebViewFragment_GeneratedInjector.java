/*
 * Lets a component inject an AddPaymentWebViewFragment through one method that takes the fragment.
 */
package com.brarelix.jalrovia.parking.payment.ui;

public interface AddPaymentWebViewFragment_GeneratedInjector {
  void injectAddPaymentWebViewFragment(AddPaymentWebViewFragment addPaymentWebViewFragment);
}
