/*
 * Declares the injection method called by the change-default-pay-app activity base.
 */
package com.brarelix.jalrovia.cards.ui;

public interface ChangeDefaultPayAppComponent {

    void injectChangeDefaultPayAppActivity(ChangeDefaultPayAppActivity activity);
}
