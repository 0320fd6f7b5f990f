/*
 * Reports onboarding as on; isEnabled() always returns true.
 */
package com.brarelix.jalrovia.cards.ui;

public abstract class OnboardingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
