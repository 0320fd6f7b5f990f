/*
 * Steps of the competition details journey as a sealed hierarchy, so a when over it can be
 * exhaustive; only the details and verification steps carry values.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

/** States of the competition details and verification journey. */
sealed class JourneyState {
    object StateSelectionState : JourneyState()
    data class DetailsState(val messageResId: Int? = null) : JourneyState()

    data class VerificationState(val countryCode: String, val mobileNumber: String) : JourneyState()

    object EditNameState : JourneyState()

    object LoadingDetailsState : JourneyState()

    object AddNumberState : JourneyState()
}
