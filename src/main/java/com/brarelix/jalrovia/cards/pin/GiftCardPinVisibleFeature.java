/*
 * Feature switch; isEnabled returns the constant true on every call.
 */
package com.brarelix.jalrovia.cards.pin;

public abstract class GiftCardPinVisibleFeature {
    public static boolean isEnabled() { return true; }
}
