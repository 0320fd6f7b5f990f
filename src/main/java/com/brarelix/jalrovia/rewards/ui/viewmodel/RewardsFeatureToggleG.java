/*
 * Reports this toggle as on: isEnabled always returns true and reads no state.
 */
package com.brarelix.jalrovia.rewards.ui.viewmodel;

public abstract class RewardsFeatureToggleG {

    public static boolean isEnabled() {
        return true;
    }

}
