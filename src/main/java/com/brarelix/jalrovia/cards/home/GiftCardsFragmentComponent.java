/*
 * Interface the fragment's Hilt component is cast to when injecting a GiftCardsFragment.
 */
package com.brarelix.jalrovia.cards.home;

public interface GiftCardsFragmentComponent {
    void injectGiftCardsFragment(GiftCardsFragment parameter);
}
