/*
 * Fills OnboardingActivity's fields; Hilt_OnboardingActivity.inject() casts its component to this.
 */
package com.brarelix.jalrovia.app.onboarding;

public interface OnboardingActivityComponent {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
