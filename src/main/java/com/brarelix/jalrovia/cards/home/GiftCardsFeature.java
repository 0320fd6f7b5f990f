/*
 * Feature switch for gift cards; isEnabled is hard-wired to return true.
 */
package com.brarelix.jalrovia.cards.home;

public abstract class GiftCardsFeature {

    public static boolean isEnabled() { return true; }
}
