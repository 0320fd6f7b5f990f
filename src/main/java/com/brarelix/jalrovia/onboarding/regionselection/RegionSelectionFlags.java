/*
 * Reports this feature as enabled, because isEnabled unconditionally returns true.
 */
package com.brarelix.jalrovia.onboarding.regionselection;

public abstract class RegionSelectionFlags {
    public static boolean isEnabled() {
        return true;
    }
}
