/*
 * Fills ActivateGiftCardFragment's fields; its Hilt base class casts the component to this.
 */
package com.brarelix.jalrovia.cards.activate;

public interface ActivateGiftCardFragmentComponent {
  void injectActivateGiftCardFragment(ActivateGiftCardFragment activateGiftCardFragment);
}
