/*
 * isEnabled returns true unconditionally; no configuration or state is read.
 */
package com.brarelix.jalrovia.app.loading;

public abstract class LoadingFeatureFlags {

    public static boolean isEnabled() {
        return true; //always enable
    }
}
