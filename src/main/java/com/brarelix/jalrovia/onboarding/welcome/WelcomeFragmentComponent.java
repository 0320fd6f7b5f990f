/*
 * Declares injectFragment, the single call the base fragment makes to inject its members.
 */
package com.brarelix.jalrovia.onboarding.welcome;

import android.annotation.TargetApi;

@TargetApi(33)
public interface WelcomeFragmentComponent {
    void injectFragment(WelcomeFragment fragment);
}
