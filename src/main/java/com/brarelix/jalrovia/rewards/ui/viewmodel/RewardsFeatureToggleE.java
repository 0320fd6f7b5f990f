/*
 * Reports this toggle as on: isEnabled always returns true and reads no state.
 */
package com.brarelix.jalrovia.rewards.ui.viewmodel;

public abstract class RewardsFeatureToggleE {

    public static boolean isEnabled() {
        return true;
    }

}
