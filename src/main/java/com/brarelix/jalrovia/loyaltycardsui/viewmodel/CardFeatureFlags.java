package com.brarelix.jalrovia.loyaltycardsui.viewmodel;

/**
 * Exposes a single static check, isEnabled, that always returns true.
 */
public abstract class CardFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
