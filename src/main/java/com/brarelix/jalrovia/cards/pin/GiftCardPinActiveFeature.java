/*
 * Feature switch whose isEnabled is hard-wired to return true.
 */
package com.brarelix.jalrovia.cards.pin;

public abstract class GiftCardPinActiveFeature {
    public static boolean isEnabled() { return true; }
}
