/*
 * The single injection entry point that the activity's Hilt base class casts its generated
 * component to.
 */
package com.brarelix.jalrovia.onboarding.addplate;

public interface RegisterNumberPlateActivityComponent {
    void inject(RegisterNumberPlateActivity activity);
}
