/*
 * Runs a small in-memory center-choosing navigation, where one remembered state value decides
 * which screen is drawn. Screen callbacks either replace that value to move between screens or
 * leave the flow through the caller's onBack and onComplete.
 */
package com.brarelix.jalrovia.onboarding.compose.flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.brarelix.jalrovia.design.compose.screens.WipScreen
import com.brarelix.jalrovia.onboarding.compose.screens.CenterSearchScreen
import com.brarelix.jalrovia.onboarding.compose.screens.CentersSelectionScreen
import com.brarelix.jalrovia.onboarding.compose.screens.StateSelectionScreen

@Composable
fun CenterSelectionFlow(
    isAustralia: Boolean,
    onBack: () -> Unit,
    onComplete: () -> Unit,
) {
    // remember has no key, so this runs once: a later isAustralia change won't reset the flow, and
    // non-Australia starts on the center list with code "NZ".
    val dest = remember {
        mutableStateOf(
            if (isAustralia) CenterSelectionState.StateSelection
            else CenterSelectionState.CentersSelection("NZ", "New Zealand")
        )
    }
    // Back from the center list exits only for "NZ", where that list is the first screen;
    // otherwise it returns to state selection. A picked state's code also serves as its name.
    when (val s = dest.value) {
        CenterSelectionState.StateSelection -> StateSelectionScreen(
            onStateSelected = { code -> dest.value = CenterSelectionState.CentersSelection(code, code) },
            onCenterSearch = { dest.value = CenterSelectionState.CenterSearch },
            onWip = { dest.value = CenterSelectionState.Wip(CenterSelectionState.StateSelection) },
            onBack = onBack,
        )
        is CenterSelectionState.CentersSelection -> CentersSelectionScreen(
            stateCode = s.code,
            stateName = s.name,
            onComplete = onComplete,
            onBack = { if (s.code == "NZ") onBack() else dest.value = CenterSelectionState.StateSelection },
        )
        CenterSelectionState.CenterSearch -> CenterSearchScreen(
            onSelected = onComplete,
            onBack = { dest.value = CenterSelectionState.StateSelection },
        )
        is CenterSelectionState.Wip -> WipScreen { dest.value = s.previous }
        else -> {}
    }
}
