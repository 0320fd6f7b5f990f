/*
 * Defines the closed set of onboarding events: objects for actions that carry no data, and data
 * classes for those that carry input such as an email, optional names, plate numbers, or location
 * and region flags.
 */
package com.brarelix.jalrovia.app.onboarding

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch,
 * so a new subclass must be handled wherever such a when exists.
 */
sealed class OnboardingEvent {
    object Back : OnboardingEvent()
    data class EnterEmailCode(val email: String) : OnboardingEvent()
    data class EnterEmailCodeV2(val email: String) : OnboardingEvent()
    object Continue : OnboardingEvent()
    object Retry : OnboardingEvent()
    object Skip : OnboardingEvent()
    data class AddDetails(val firstName: String?, val lastName: String?) : OnboardingEvent()
    data class ParkPlusMigration(val plates: Set<String>) : OnboardingEvent()
    data class RegionSelection(val autoPredict: Boolean, val showUI: Boolean) : OnboardingEvent()
    data class ChoosePrimaryCenter(val isLocationEnabled: Boolean) : OnboardingEvent()
    object Confirm : OnboardingEvent()
    object Cancel : OnboardingEvent()
    data class Complete(val isFirstTimeUser: Boolean) : OnboardingEvent()
    object Dismiss : OnboardingEvent()
}
