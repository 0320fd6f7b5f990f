/*
 * A static check with no inputs or state that always returns true.
 */
package com.brarelix.jalrovia.onboarding.addplate;

public abstract class AddPlateToggles {
    public static boolean isEnabled() {
        return true;
    }
}
