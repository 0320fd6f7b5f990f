/*
 * Reports this toggle as on, because isEnabled unconditionally returns true.
 */
package com.brarelix.jalrovia.onboarding.welcome;

public abstract class WelcomeToggles {
    public static boolean isEnabled() {
        return true;
    }
}
