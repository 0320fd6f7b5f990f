/*
 * Declares injectFragment, through which the base fragment injects its members.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui;

public interface PrimaryCenterFragmentComponent {
    void injectFragment(PrimaryCenterFragment fragment);
}
