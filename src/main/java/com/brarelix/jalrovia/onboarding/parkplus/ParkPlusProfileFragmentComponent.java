/*
 * Declares injectFragment, the single call the base fragment uses to inject its members.
 */
package com.brarelix.jalrovia.onboarding.parkplus;

public interface ParkPlusProfileFragmentComponent {
    void injectFragment(ParkPlusProfileFragment fragment);
}
