/*
 * Reports this feature as enabled, because isEnabled unconditionally returns true.
 */
package com.brarelix.jalrovia.onboarding.welcome;

public abstract class WelcomeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
