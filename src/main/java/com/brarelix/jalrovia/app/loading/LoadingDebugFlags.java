/*
 * Reports the flag as enabled on every call, with no condition.
 */
package com.brarelix.jalrovia.app.loading;

public abstract class LoadingDebugFlags {

    public static boolean isEnabled() {
        return true;
    }
}
