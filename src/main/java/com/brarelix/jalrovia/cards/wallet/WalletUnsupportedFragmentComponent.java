/*
 * Declares the injection entry point that fills a WalletUnsupportedFragment's fields.
 */
package com.brarelix.jalrovia.cards.wallet;

public interface WalletUnsupportedFragmentComponent {
  void inject(WalletUnsupportedFragment fragment);
}
