package com.brarelix.jalrovia.loyaltycardsui.viewmodel;

/**
 * Offers only isEnabled, a static check that always answers true.
 */
public abstract class RewardFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
