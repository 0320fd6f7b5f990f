/*
 * Reports this feature as enabled, because isEnabled unconditionally returns true.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui;

public abstract class PrimaryCenterFlags {
    public static boolean isEnabled() {
        return true;
    }
}
