/*
 * Screens of the onboarding flow; Wip keeps where to return, Center carries two state names.
 */
package app.onboarding

sealed class OnboardingDestination {
    object StateSelection : OnboardingDestination()
    object CenterSearch : OnboardingDestination()
    data class Wip(val lastDestination: OnboardingDestination) : OnboardingDestination()
    data class Center(val shortState: String, val longState: String) : OnboardingDestination()
}
