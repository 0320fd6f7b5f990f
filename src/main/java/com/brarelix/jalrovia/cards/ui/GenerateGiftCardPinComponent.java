/*
 * Declares the injection method called by the gift-card PIN activity base.
 */
package com.brarelix.jalrovia.cards.ui;

public interface GenerateGiftCardPinComponent {

    void injectGenerateGiftCardPinActivity(GenerateGiftCardPinActivity activity);
}
