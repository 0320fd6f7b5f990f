/*
 * isEnabled reads no state and returns true on every call.
 */
package com.brarelix.jalrovia.app;

public abstract class FeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
