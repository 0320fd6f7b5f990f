/*
 * Reports this feature as enabled, because isEnabled unconditionally returns true.
 */
package com.brarelix.jalrovia.onboarding.parkplus;

public abstract class ParkPlusFlags {
    public static boolean isEnabled() {
        return true;
    }
}
