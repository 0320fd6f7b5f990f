/*
 * Static setter that writes the ActivityHelper straight into an OnboardingActivity's helper field,
 * replacing any earlier value.
 */
package com.brarelix.jalrovia.app.onboarding;

import helper.ActivityHelper;

public abstract class OnboardingActivityMembersInjector implements dagger.MembersInjector {
    public static void injectHelper(OnboardingActivity instance,
                                                 ActivityHelper activityHelper){
        instance.helper = activityHelper;
    }

}
