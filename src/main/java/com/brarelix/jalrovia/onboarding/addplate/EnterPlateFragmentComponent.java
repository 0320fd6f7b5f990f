/*
 * The single injection entry point that the enter-plate Hilt base class casts its component to.
 */
package com.brarelix.jalrovia.onboarding.addplate;

public interface EnterPlateFragmentComponent {
    void inject(EnterPlateFragment fragment);
}
