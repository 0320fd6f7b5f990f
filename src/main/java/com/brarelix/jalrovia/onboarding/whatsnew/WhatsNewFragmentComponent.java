/*
 * Contract that injects a WhatsNewOnboardingFragment, and BaseHiltFragment.inject calls it.
 */
package com.brarelix.jalrovia.onboarding.whatsnew;

public interface WhatsNewFragmentComponent
{

	void inject(WhatsNewOnboardingFragment fragment);

}
