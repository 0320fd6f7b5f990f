/*
 * Gate for the marketing opt-in screen; isEnabled always returns true.
 */
package com.brarelix.jalrovia.onboarding.marketing;

public abstract class MarketingOptInFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
