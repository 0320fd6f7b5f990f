/*
 * Reports this toggle as on, because isEnabled unconditionally returns true.
 */
package com.brarelix.jalrovia.onboarding.regionselection;

public abstract class RegionSelectionToggles {
    public static boolean isEnabled() {
        return true;
    }
}
