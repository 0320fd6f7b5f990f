/*
 * Reports this toggle as on: isEnabled always returns true and reads no state.
 */
package com.brarelix.jalrovia.promos.viewmodel;

public abstract class PromosFeatureToggleA {

    public static boolean isEnabled() {
        return true;
    }

}
