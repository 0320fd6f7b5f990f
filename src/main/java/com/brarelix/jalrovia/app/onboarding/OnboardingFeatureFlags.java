/*
 * Feature check that answers true on every call, unconditionally.
 */
package com.brarelix.jalrovia.app.onboarding;

public abstract class OnboardingFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
