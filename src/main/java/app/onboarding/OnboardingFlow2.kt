/*
 * Shows one onboarding screen at a time from a single remembered destination. Each screen's
 * callbacks replace that value, and the when block then shows the matching screen. The flow starts
 * at state selection or, when useStateSelection is false, at the center list for "NZ"/"New
 * Zealand". Picking a center on either center screen calls onComplete.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.onboarding.OnboardingDestination.CenterSearch
import app.onboarding.OnboardingDestination.Center
import app.onboarding.OnboardingDestination.StateSelection
import app.onboarding.OnboardingDestination.Wip
import com.brarelix.jalrovia.onboarding.compose.screens.CentersSelectionScreen
import com.brarelix.jalrovia.onboarding.compose.screens.StateSelectionScreen
import com.brarelix.jalrovia.onboarding.compose.screens.CenterSearchScreen
import com.brarelix.jalrovia.design.compose.screens.WipScreen

@Composable 
fun OnboardingFlowContent(useStateSelection: Boolean, onBack: () -> Unit, onComplete: () -> Unit) {
    // remember keeps the destination across recompositions of this composable.
    val dest = remember { 
        mutableStateOf(
            if (useStateSelection) StateSelection else 
            Center("NZ","New Zealand")
        )
    }

    // Back from the center list leaves the flow only for the "NZ" default; any other state returns
    // to state selection.
    when (val d = dest.value) {
        StateSelection -> StateSelectionScreen(
            onStateSelected = { state ->
                dest.value = Center(state, state)
            },
            onSearch = { dest.value = CenterSearch },
            onUseLocation = { dest.value = Wip(StateSelection) },
            onBack = { onBack.invoke() }
        )

        CenterSearch -> CenterSearchScreen(
            onCenterSelected = { onComplete.invoke() },
            onBack = { dest.value = StateSelection }
        )

        is Center -> CentersSelectionScreen(
            d.shortState, d.longState,onCenterSelected = { onComplete.invoke() },
            onBack = { if (d.shortState == "NZ") onBack.invoke() else dest.value = StateSelection }
        )

        is Wip -> {
            // In this function a Wip is only created from StateSelection, so the button returns
            // there.
            WipScreen(onCtaClick = {
                dest.value = d.lastDestination
            })
        }
    }
}
