package com.brarelix.jalrovia.loyaltycardsui.viewmodel;

/**
 * Has one static method, isEnabled, which unconditionally returns true.
 */
public abstract class OfferFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
