/*
 * Runs a two-screen onboarding whose current screen is held in remembered state. The notification
 * screen comes first, and both skip and continue there move to the location screen. On the
 * location screen, skip calls the caller's onSkip and continue calls onComplete with false.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.brarelix.jalrovia.onboarding.compose.screens.LocationScreen
import com.brarelix.jalrovia.onboarding.compose.screens.NotificationScreen
import timber.log.Timber

@Composable
fun GenericOnboardingFlow(onSkip: () -> Unit, onComplete: (Boolean) -> Unit) {
    var step by remember { mutableStateOf<OnboardingStep>(OnboardingStep.NotificationStep) }
    // Runs on every recomposition of this function, so it can log the same step more than once.
    Timber.d("[GENERIC ONBOARDING]: $step")
    when (step) {
        is OnboardingStep.NotificationStep -> {
            NotificationScreen(
                onSkip = {
                    Timber.d("[GENERIC ONBOARDING]: onSkip")
                    step = OnboardingStep.LocationStep
                },
                onContinue = {
                    Timber.d("[GENERIC ONBOARDING]: onContinue")
                    step = OnboardingStep.LocationStep
                }
            )
        }

        is OnboardingStep.LocationStep -> {
            LocationScreen(
                onSkip = { onSkip() },
                onContinue = {
                    onComplete(false)
                }
            )
        }
    }
}
