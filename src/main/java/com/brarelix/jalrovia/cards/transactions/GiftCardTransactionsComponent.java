/*
 * Declares the single injection method that the transactions fragment base calls on its Hilt
 * component.
 */
package com.brarelix.jalrovia.cards.transactions;

public interface GiftCardTransactionsComponent {
    void injectGiftCardTransactionsFragment(GiftCardTransactionsFragment fragment);
}
