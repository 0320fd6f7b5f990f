package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.signup.SignupScreen
import app.theme.ColorScheme
import app.theme.Theme
import com.brarelix.jalrovia.login.ui.compose.EnterEmailCodeScreen
import com.brarelix.jalrovia.login.ui.compose.EnterEmailScreen
import com.brarelix.jalrovia.login.ui.compose.LoginScreen
import com.brarelix.jalrovia.onboarding.compose.FlowStep
import com.brarelix.jalrovia.onboarding.compose.screens.AccountCreatedScreen
import com.brarelix.jalrovia.onboarding.compose.screens.RegionSelectionScreen
import com.brarelix.jalrovia.onboarding.compose.screens.WelcomeScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.EditYourNameScreen

/**
 * Each screen callback here only replaces step. The caller hears only onCancel (back from Welcome)
 * and onComplete (after centre selection).
 */
@Composable
fun OnboardingContent(onCancel: () -> Unit, onComplete: () -> Unit) {
    var step by remember {
        mutableStateOf<FlowStep>(FlowStep.Welcome)
    }
    // Set on the region selection screen, Australia until then
    var isAustralia by remember {
        mutableStateOf(true)
    }

    // The local copy is needed for smart casts: a delegated var can't be smart cast, so email,
    // firstName and isAustralia are read from anim.
    when (val anim = step) {
        FlowStep.Welcome -> WelcomeScreen(
            onCreateWithEmail = { step = FlowStep.Loading },
            onSignUpWithGoogle = { step = FlowStep.Login },
            onBack = onCancel,
            onRegionIndicatorClick = { step = FlowStep.Error }
        )
        is FlowStep.CentreSelection -> OnboardingFlowContent(isAustralia = anim.isAustralia,
            onDismiss = { step = FlowStep.Welcome },
            onComplete = {
                onComplete()

            })
        FlowStep.Login -> LoginScreen(
            onEmailInput = { step = FlowStep.Initial },
            onContinueMagicLink = { email ->
                step = FlowStep.Welcome
            }
        )

        FlowStep.Loading -> EnterEmailScreen(
            onReturnToPrevious = {
                step = FlowStep.Welcome
            },
            onContinue = { email ->
                step = FlowStep.EmailCode(email = email)
            })

        is FlowStep.EmailCode -> EnterEmailCodeScreen(
            email = anim.email,
            onReturnToPrevious = { step = FlowStep.Loading },
            onAccesApp = { step = FlowStep.Initial }
        )

        FlowStep.Initial -> AccountCreatedScreen(
            onContinue = { step = FlowStep.Signup },
            onEditName = { firstName, lastName -> step = FlowStep.Name2(firstName = firstName, lastName = lastName) }
        )

        is FlowStep.Name2 -> EditYourNameScreen(
            firstName = anim.firstName,
            lastName = anim.lastName,
            onReturnToPrevious = { firstName, lastName ->
                step = FlowStep.Signup

            }
        )

        // Both sign-up outcomes move on to Done. If the region was never chosen, weather alerts
        // default to true.
        FlowStep.Signup -> SignupScreen(
            onSignUpSuccess = { step = FlowStep.Done },
            onBack = { step = FlowStep.Done },
            hasRegisteredForWeatherAlerts = isAustralia
        )

        // isAustralia is copied into CentreSelection when skip or complete fires, so the centre
        // step keeps that value.
        FlowStep.Done -> {
            Theme(
                colorScheme = ColorScheme()
            ) {
                GenericOnboardingFlow(
                    onSkip = {
                        step = FlowStep.CentreSelection(isAustralia = isAustralia)
                    },
                    onComplete = {
                        step = FlowStep.CentreSelection(isAustralia = isAustralia)
                    }
                )
            }
        }

        // This is the only screen that changes isAustralia, and both choices return to Welcome.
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
