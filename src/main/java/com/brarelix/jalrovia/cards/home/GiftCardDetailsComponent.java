/*
 * Interface the fragment's Hilt component is cast to when injecting a GiftCardDetailsFragment.
 */
package com.brarelix.jalrovia.cards.home;

public interface GiftCardDetailsComponent {
    void injectGiftCardDetailsFragment(GiftCardDetailsFragment parameter);
}
