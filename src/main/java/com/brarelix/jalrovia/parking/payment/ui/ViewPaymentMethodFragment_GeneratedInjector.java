/*
 * Lets Hilt_ViewPaymentMethodFragment.inject fill a ViewPaymentMethodFragment through its
 * component.
 */
package com.brarelix.jalrovia.parking.payment.ui;

public interface ViewPaymentMethodFragment_GeneratedInjector {
    void injectViewPaymentMethodFragment(ViewPaymentMethodFragment viewPaymentMethodFragment);
}
