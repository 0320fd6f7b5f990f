/*
 * Declares the injection entry point that fills an AddGiftCardToWalletFragment's fields.
 */
package com.brarelix.jalrovia.cards.wallet;

public interface AddGiftCardToWalletFragmentComponent {
  void inject(AddGiftCardToWalletFragment fragment);
}
