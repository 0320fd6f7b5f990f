/*
 * Empty abstract class that declares no members, bindings or methods.
 */
package com.brarelix.jalrovia.app.onboarding;

public abstract class OnboardingModule {
}
