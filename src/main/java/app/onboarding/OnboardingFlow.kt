/*
 * Drives sign-in and onboarding as a state machine over FlowStep, keeping the current step and the
 * chosen region in remembered state. Most callbacks just assign a new step, and the when then
 * composes the next screen. Email sign-in goes through email entry and code entry, and Google
 * sign-in goes through login. Both reach the account-created screen, then the name editor or
 * straight to the mobile number step. The generic notification and location flow follows, then
 * centre selection, which calls onComplete.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.brarelix.jalrovia.design.compose.theme.lightColors
import app.theme.Theme
import com.brarelix.jalrovia.login.ui.compose.EnterEmailCodeScreen
import com.brarelix.jalrovia.login.ui.compose.EnterEmailScreen
import com.brarelix.jalrovia.login.ui.compose.LoginScreen
import com.brarelix.jalrovia.onboarding.compose.FlowStep
import com.brarelix.jalrovia.onboarding.compose.screens.AccountCreatedScreen
import com.brarelix.jalrovia.onboarding.compose.screens.RegionSelectionScreen
import com.brarelix.jalrovia.onboarding.compose.screens.WelcomeScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.EditYourNameScreen
import com.brarelix.jalrovia.promos.ui.compose.components.MobileNumberFlow

@Composable
fun OnboardingContent(onCancel: () -> Unit, onComplete: () -> Unit) {
    // Both values use remember rather than rememberSaveable, so they return to Welcome and
    // Australia if this composable leaves composition or the activity is recreated.
    var step by remember {
        mutableStateOf<FlowStep>(FlowStep.Welcome)
    }
    // Set on the region selection screen, Australia until then
    var isAustralia by remember {
        mutableStateOf(true)
    }

    // The local copy is needed for smart casts: a delegated var can't be smart cast, so email,
    // firstName and isAustralia are read from current.
    when (val current = step) {
        // onNotInAustralia opens region selection (the Error step), which returns here after
        // setting isAustralia.
        FlowStep.Welcome -> WelcomeScreen(
            onContinueWithEmail = { step = FlowStep.Loading },
            onContinueWithGoogle = { step = FlowStep.Login },
            onClose = onCancel,
            onNotInAustralia = { step = FlowStep.Error }
        )
        is FlowStep.CentreSelectionFlow -> OnboardingFlowContent(useStateSelection = current.isAustralia,
            onBack = { step = FlowStep.Welcome },
            onComplete = {
                onComplete()

            })
        // Any login error goes back to Welcome, and the error value is not used here.
        FlowStep.Login -> LoginScreen(
            onSuccess = { step = FlowStep.Initial },
            onError = { error ->
                step = FlowStep.Welcome
            }
        )

        // The entered email is carried inside the EmailCode step for the code screen to use. Going
        // back from that screen returns here with a fresh email entry.
        FlowStep.Loading -> EnterEmailScreen(
            onBack = {
                step = FlowStep.Welcome
            },
            onSuccess = { email ->
                step = FlowStep.EmailCode(email = email)
            })

        is FlowStep.EmailCode -> EnterEmailCodeScreen(
            email = current.email,
            onBack = { step = FlowStep.Loading },
            onSuccess = { step = FlowStep.Initial }
        )

        // onLogin goes straight to the mobile number step. onSignup opens the name editor
        // prefilled with the names it passes. The editor's result is not stored here.
        FlowStep.Initial -> AccountCreatedScreen(
            onLogin = { step = FlowStep.Signup },
            onSignup = { firstName, lastName -> step = FlowStep.Name(firstName = firstName, lastname = lastName) }
        )

        is FlowStep.Name -> EditYourNameScreen(
            firstName = current.firstName,
            lastName = current.lastname,
            onSuccess = { firstName, lastName ->
                step = FlowStep.Signup

            }
        )

        // Both outcomes of the mobile number step move on to Done. Its country code follows the
        // region, Australia if it was never chosen.
        FlowStep.Signup -> MobileNumberFlow(
            onComplete = { step = FlowStep.Done },
            onCancel = { step = FlowStep.Done },
            isRegionAustralia = isAustralia
        )

        FlowStep.Done -> {
            // The light colour set applies only to the generic notification and location flow.
            Theme(
                colors = lightColors()
            ) {
                // Skip and complete both lead to centre selection. Each reads isAustralia when its
                // callback runs, and the Boolean from onComplete is ignored.
                GenericOnboardingFlow(
                    onSkip = {
                        step = FlowStep.CentreSelectionFlow(isAustralia = isAustralia)
                    },
                    onComplete = {
                        step = FlowStep.CentreSelectionFlow(isAustralia = isAustralia)
                    }
                )
            }
        }

        // Each choice sets isAustralia before returning to Welcome. The mobile number and centre
        // selection steps read it later.
        FlowStep.Error -> RegionSelectionScreen(
            onAustralia = {
                isAustralia = true
                step = FlowStep.Welcome
            },
            onNewZealand = {
                isAustralia = false
                step = FlowStep.Welcome
            },
        )
    }
}
