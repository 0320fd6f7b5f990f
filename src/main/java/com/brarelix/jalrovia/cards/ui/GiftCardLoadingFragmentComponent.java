/*
 * Declares the injection method called by the loading fragment base.
 */
package com.brarelix.jalrovia.cards.ui;

public interface GiftCardLoadingFragmentComponent {
    void injectLoadingFragment(LoadingFragment fragment);
}
