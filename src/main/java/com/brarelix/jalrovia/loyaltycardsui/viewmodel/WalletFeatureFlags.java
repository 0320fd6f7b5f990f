package com.brarelix.jalrovia.loyaltycardsui.viewmodel;

/**
 * Defines a lone static isEnabled check that returns true every time.
 */
public abstract class WalletFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
