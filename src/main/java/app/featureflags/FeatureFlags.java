/*
 * Holds one flag check, and isEnabled unconditionally returns true.
 */
package app.featureflags;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
