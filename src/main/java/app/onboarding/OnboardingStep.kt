/*
 * Steps of the generic onboarding, notifications first, then location.
 */
package app.onboarding

sealed class OnboardingStep {
    object NotificationStep : OnboardingStep()
    object LocationStep : OnboardingStep()
}
