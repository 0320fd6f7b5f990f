/*
 * A static check with no inputs or state that always returns true.
 */
package com.brarelix.jalrovia.maps.viewmodel;

public abstract class MapsFeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
