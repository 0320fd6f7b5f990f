/*
 * isEnabled returns true on every call, with no condition checked.
 */
package com.brarelix.jalrovia.cards.activate;

public abstract class ActivateGiftCardFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
