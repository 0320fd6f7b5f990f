/*
 * Interface the fragment's Hilt component is cast to when injecting a
 * GenerateGiftCardResultFragment.
 */
package com.brarelix.jalrovia.cards.pin;

public interface GenerateGiftCardResultComponent {
    void injectGenerateGiftCardResultFragment(GenerateGiftCardResultFragment parameter);
}
