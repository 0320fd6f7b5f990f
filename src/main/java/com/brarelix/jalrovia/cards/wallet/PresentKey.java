/*
 * Exposes a static feature check that always returns true.
 */
package com.brarelix.jalrovia.cards.wallet;

public abstract class PresentKey {
    public static boolean isEnabled() {
        return true;
    }
}
