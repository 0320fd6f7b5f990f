/*
 * Declares the injection entry point that fills a ChangeDefaultPayAppFragment's fields.
 */
package com.brarelix.jalrovia.cards.wallet;

public interface ChangeDefaultPayAppFragmentComponent {
  void inject(ChangeDefaultPayAppFragment fragment);
}
