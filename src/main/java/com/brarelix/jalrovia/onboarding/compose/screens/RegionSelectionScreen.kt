/*
 * Shows an onboarding region picker and turns the picked region into navigation. The content's two
 * buttons call the view model's select methods. The screen collects the view model's region events
 * and calls the matching callback. Collection starts from null, which the effect ignores, so a
 * callback runs only after a region has been emitted.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.design.compose.components.outlinedButtonWithIcon
import com.brarelix.jalrovia.onboarding.R
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel2
import app.theme.AppTheme

@Composable
internal fun RegionSelectionScreen(
    onAustralia: () -> Unit,
    onNewZealand: () -> Unit,
) {
    val viewModel = viewModel<RegionSelectionViewModel2>()
    // The initial null means the first composition sees no region. An emission equal to the value
    // already held does not change the effect key below, so it does not call the callback again.
    val regionResultState = viewModel.regionEvents.collectAsState(null)

    // Keying on the region value restarts the effect whenever a different region arrives, which
    // makes each callback fire once per change.
    LaunchedEffect(regionResultState.value) {
        when (regionResultState.value) {
            Region.Australia -> {
                onAustralia()
            }

            Region.NewZealand -> {
                onNewZealand()
            }

            null -> Unit
        }
    }

    // Button taps go through the view model rather than straight to the callbacks, so navigation
    // happens only through the emitted event.
    RegionSelectionContent(
        onAustralia = viewModel::selectAustralia,
        onNewZealand = viewModel::selectNewZealand,
    )
}

/**
 * Stateless layout with two always-enabled buttons separated by spacers and an empty footer slot,
 * so previews or tests can pass any handlers.
 */
@Composable
internal fun RegionSelectionContent(
    onAustralia: () -> Unit,
    onNewZealand: () -> Unit,
) {
    ScaffoldPage.showPage(
        heading = stringResource(R.string.region_selection_title),
        subheading = stringResource(R.string.region_selection_body),
        content = {
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
            outlinedButtonWithIcon(
                text = stringResource(R.string.region_selection_choice_au),
                onClick = onAustralia,
                enabled = true,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
            outlinedButtonWithIcon(
                text = stringResource(R.string.region_selection_choice_nz),
                onClick = onNewZealand,
                enabled = true,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
        },
        footer = {},
    )
}
