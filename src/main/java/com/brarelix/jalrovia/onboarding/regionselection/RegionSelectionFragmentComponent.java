/*
 * Declares injectFragment, the single call the base fragment makes to inject its members.
 */
package com.brarelix.jalrovia.onboarding.regionselection;

public interface RegionSelectionFragmentComponent {
    void injectFragment(RegionSelectionFragment fragment);
}
