/*
 * Runs the customer-details flow as a small state machine: the current JourneyState picks which
 * screen is composed, and each screen's callbacks set the next state. Details are fetched once
 * through FetchPersonalDetailsViewModel and copied into local name, state and mobile fields.
 * Sub-screens read these as starting values and write back only on success. A new mobile number is
 * carried from AddNumberState into VerificationState and stored only after verification succeeds,
 * so backing out discards it.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.promos.R
import app.viewmodel2.FetchPersonalDetailsViewModel

/**
 * onCtaClick receives the two values YourDetailsScreen passes to its own CTA, unchanged;
 * onNavigateBack may be null and goes straight to that screen's back action.
 */
@Composable
fun CustomerDetailsJourney(
    onCtaClick: (String, String) -> Unit,
    onCancelClick: () -> Unit,
    onNavigateBack: (() -> Unit)?,
    onTermsAndConditionsClick: () -> Unit,
) {
    // Starts at LoadingDetailsState so nothing renders until the first personal-details emission
    // switches to DetailsState.
    val (dest, setDest) = remember {
        mutableStateOf<JourneyState>(JourneyState.LoadingDetailsState)
    }
    // These five fields live here rather than in the sub-screens, so values survive switching
    // between destinations and each sub-screen starts from the current ones.
    val (firstName, setFirstName) = remember { mutableStateOf("") }
    val (lastName, setLastName) = remember { mutableStateOf("") }
    val (state, setState) = remember { mutableStateOf("") }
    val (mobileNumber, setMobileNumber) = remember { mutableStateOf("") }
    val (countryCode, setCountryCode) = remember { mutableStateOf("") }
    val viewModel = viewModel<FetchPersonalDetailsViewModel>()
    // A null value means no details have arrived yet, and the effect below ignores it.
    val userDetailsState = viewModel.eventFlow.collectAsState(initial = null)
    val region = PromotionCompositionLocals.getLocalRegionSelectionManager().current
    // A missing region counts as not Australia, which gives the New Zealand country code and no
    // state picker.
    val isAustralia = region?.isAustralia() ?: false
    val defaultCountryCode = if (isAustralia) {
        stringResource(R.string.country_code_au)
    } else {
        stringResource(R.string.country_code_nz)
    }

    val workflowTracker = PromotionCompositionLocals.getLocalWorkflowTracker().current

    // The constant key runs this once, and disposing the returned object cancels the tracked
    // workflows when the journey leaves composition.
    DisposableEffect(true) {
        WorkflowTrackingEffect(workflowTracker)
    }

    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current
    LaunchedEffect(Unit) {
        analytics?.trackScreen(ScreenName.PROMOTION_NAME_STATE)
    }
    // Keyed on Unit, so the fetch starts once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchPersonalDetails()
    }
    // Re-runs on every new emission. Each one resets the destination to DetailsState with no
    // message and overwrites all five fields, including values changed in sub-screens.
    LaunchedEffect(userDetailsState.value) {
        userDetailsState.value?.let { userDetails ->
            setDest(
                JourneyState.DetailsState(),
            )

            setFirstName(userDetails.name.firstName ?: "")
            setLastName(userDetails.name.lastName ?: "")
            setState(userDetails.state ?: "")
            // If there is no mobile in an Australian region, the code comes from country_code_au
            // and the number stays empty.
            setCountryCode(userDetails.mobile?.countryCode ?: defaultCountryCode)
            setMobileNumber(userDetails.mobile?.localNumber ?: "")
        }
    }

    // Back actions from sub-screens return to DetailsState with no message, while a name edit or a
    // verified number passes a message resource as successMessageRes.
    when (dest) {
        is JourneyState.StateSelectionState -> {
            StateSelection(
                onBackClick = {
                    setDest(
                        JourneyState.DetailsState(),
                    )
                },
                onCtaClick = { newState ->
                    setState(newState)
                    setDest(
                        JourneyState.DetailsState(),
                    )
                },
                initialState = state,
            )
        }

        is JourneyState.DetailsState -> YourDetailsScreen(
            firstName = firstName,
            lastName = lastName,
            auState = state,
            countryCode = countryCode,
            localNumber = mobileNumber,
            onNameClick = { setDest(JourneyState.EditNameState) },
            onStateClick = if (isAustralia) {
                { setDest(JourneyState.StateSelectionState) }
            } else {
                // Outside Australia the state row gets no click handler, so StateSelectionState
                // can't be reached.
                null
            },
            onPhoneClick = { setDest(JourneyState.AddNumberState) },
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onCloseClick = onCancelClick,
            onBackClick = onNavigateBack,
            onCtaClick = { myName, myState -> onCtaClick(myName, myState) },
            successMessageRes = dest.messageResId,
        )

        is JourneyState.EditNameState -> EditYourNameScreen(
            firstName = firstName,
            lastName = lastName,
            onBackClick = {
                setDest(
                    JourneyState.DetailsState(),
                )
            },
            onSuccess = { newFirstName, newLastName ->
                setFirstName(newFirstName)
                setLastName(newLastName)
                setDest(
                    JourneyState.DetailsState(R.string.name_update_success),
                )
            },
        )

        is JourneyState.AddNumberState -> AddYourNumberScreen(
            initialMobileNumber = mobileNumber,
            initialCountryCode = countryCode,
            onBack = {
                setDest(
                    JourneyState.DetailsState(),
                )
            },
            onCodeSent = { newCountryCode, newMobileNumber ->
                setDest(
                    JourneyState.VerificationState(
                        countryCode = newCountryCode,
                        mobileNumber = newMobileNumber,
                    ),
                )
            },
        )

        is JourneyState.VerificationState -> EnterVerificationCodeScreen(
            rawNumber = "${dest.countryCode}${dest.mobileNumber}",
            formattedNumber = "${dest.countryCode} ${dest.mobileNumber.chunked(3).joinToString(" ")}",
            onBack = { setDest(JourneyState.AddNumberState) },
            onVerificationSuccess = {
                setCountryCode(dest.countryCode)
                setMobileNumber(dest.mobileNumber)
                setDest(
                    JourneyState.DetailsState(R.string.number_added),
                )
            },
        )

        is JourneyState.LoadingDetailsState -> {} // Nothing is shown until the personal details have loaded
    }
}
