/*
 * Interface the fragment's Hilt component is cast to when injecting a GenerateGiftCardPinFragment.
 */
package com.brarelix.jalrovia.cards.pin;

public interface GiftCardPinFragmentComponent {
    void injectGenerateGiftCardPinFragment(GenerateGiftCardPinFragment parameter);
}
