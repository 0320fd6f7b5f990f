/*
 * Exposes a static feature check that always returns true.
 */
package com.brarelix.jalrovia.centerselection.ui;

public abstract class ListedKey {
    public static boolean isEnabled() {
        return true;
    }
}
