/*
 * Declares the single injection point a component must offer for MarketingOptInFragment, which its
 * base class casts to.
 */
package com.brarelix.jalrovia.onboarding.marketing;

public interface MarketingOptInComponent {
  void inject(MarketingOptInFragment fragment);
}
