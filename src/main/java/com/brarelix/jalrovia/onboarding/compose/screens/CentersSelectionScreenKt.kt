/*
 * Loads every center through PrimaryCenterViewModel, keeps the ones for one state and shows each
 * as a tappable two-line row. A tap sends the chosen center to updatePrimaryCenter.
 * onCenterSelected runs only once primaryCenterUpdateFlow emits true, so leaving the screen waits
 * on the result of the update and not on the tap itself. Until centersFlow first emits, the list
 * is null and the page draws no rows.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import app.profile2.PrimaryCenterViewModel

import app.theme.AppTheme

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.design.compose.components.backgroundBox
import com.brarelix.jalrovia.design.compose.components.backgroundContainer
import com.brarelix.jalrovia.design.compose.components.TwoLineText
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter

// "NZ" keeps every center outside Australia; any other code keeps the centers of that Australian state
private fun filterCentersByState(centers: List<Center>?, shortState: String) = centers?.filter { center ->
    when (shortState) {
        "NZ" -> center.country.name.uppercase() != "AUSTRALIA"
        else -> center.state?.name == shortState
    }
}?.map {
    // A missing slug, title or state becomes an empty string, so a center is never dropped at this
    // step for lacking one. A center with no state stays in the "NZ" result because its country is
    // checked, but it never matches a state code.
    PrimaryCenter(
        slug = it.slug ?: "",
        name = it.title ?: "",
        state = it.state?.name ?: ""
    )
}

@Composable
fun CentersSelectionScreen(
    shortState: String,
    longState: String,
    onCenterSelected: () -> Unit,
    onBack: () -> Unit,
) {
    val viewModel: PrimaryCenterViewModel =
        viewModel()
    // Starting from null keeps the filtered list null, and the page empty, until the first fetch
    // result arrives.
    val centresResultState = viewModel.centersFlow.collectAsState(initial = null)
    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchCenters()
    }
    // derivedStateOf re-runs the filter only when the collected centers value changes, not on
    // every recomposition of the screen.
    val centersByState by
        remember(centresResultState) { derivedStateOf { filterCentersByState(centresResultState.value, shortState) } }
    val successResultState =
        viewModel.primaryCenterUpdateFlow.collectAsState(initial = null)
    // Keyed on the emitted value, so the effect restarts for each new result. A null or false
    // result leaves the user on this screen.
    LaunchedEffect(successResultState.value) {
        if (successResultState.value == true) {
            onCenterSelected()
        }
    }
    ShowCenters(
        centersList = centersByState,
        longState = longState,
        onCenterSelected = { centre ->
            viewModel.updatePrimaryCenter(
                center = centre
            )
        },
        onBack = onBack,
    )
}

@Composable
private fun ShowCenters(
    centersList: List<PrimaryCenter>?,
    longState: String,
    onCenterSelected: (PrimaryCenter) -> Unit,
    onBack: () -> Unit,
) {
    showPage(
        title = longState,
        leadingIconClick = onBack,
        heading = null,
        content = {
            backgroundContainer(
                modifier = Modifier.padding(top = AppTheme.dimens.listTopPadding),
            ) {
                // A null list draws only the empty container.
                centersList?.let { centers ->
                    for (centre in centers) {
                        // The name goes on the first line and the state on the second.
                        val (name, state) = centre.name to (centre.state ?: "")
                        TwoLineText(
                            line1 = name,
                            line2 = state,
                            onClick = {
                                onCenterSelected(centre)
                            },
                        )
                        // Called after every row, including the last one.
                        backgroundBox()
                    }
                }
            }
        },
    )
}
