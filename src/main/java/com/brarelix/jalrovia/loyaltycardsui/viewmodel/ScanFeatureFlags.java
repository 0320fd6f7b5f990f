package com.brarelix.jalrovia.loyaltycardsui.viewmodel;

/**
 * Contains one static isEnabled method whose result is always true.
 */
public abstract class ScanFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
