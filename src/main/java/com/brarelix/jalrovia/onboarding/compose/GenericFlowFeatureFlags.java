/*
 * Gate for the generic flow; isEnabled always returns true, whatever the caller.
 */
package com.brarelix.jalrovia.onboarding.compose;

public abstract class GenericFlowFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
