/*
 * A static check with no inputs or state that always returns true.
 */
package com.brarelix.jalrovia.onboarding.adddetails;

public abstract class AddDetailsToggles {
    public static boolean isEnabled() {
        return true;
    }
}
