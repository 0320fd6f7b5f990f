/*
 * Feature switch whose isEnabled always returns true, with no configuration lookup.
 */
package com.brarelix.jalrovia.cards.pin;

public abstract class GiftCardPinEnabledFeature {
    public static boolean isEnabled() { return true; }
}
