/*
 * Lets the user pick a region during onboarding from the states of the loaded centres, or go to
 * search or location lookup instead. StateSelectionScreen gets the view model, starts one fetch
 * and turns the centres flow into a sorted list of state names. It hands that list to the
 * stateless StateSelectionContent, which draws the page. Every tap is passed to a callback
 * supplied by the caller, so navigation is decided outside this file.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.design.compose.components.backgroundBox
import com.brarelix.jalrovia.design.compose.components.backgroundContainer
import com.brarelix.jalrovia.design.compose.components.clickableListItem
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusSearchBar
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.onboarding.R
import app.profile2.PrimaryCenterViewModel
import app.theme.AppTheme

@Composable
fun StateSelectionScreen(
    onStateSelected: (String) -> Unit,
    onSearch: () -> Unit,
    onUseLocation: () -> Unit,
    onBack: () -> Unit
) {
    val viewModel: PrimaryCenterViewModel = viewModel()
    // Null until the flow emits, which the derivation below turns into an empty list, so the
    // region list starts empty.
    val centresResultState = viewModel.centersFlow.collectAsState(initial = null)
    // Keyed on Unit, so the fetch starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { viewModel.fetchCenters() }
    // Distinct, non-blank state names of the loaded centres, sorted
    val centres = remember(centresResultState) {
        // Duplicates are removed by comparing the state values themselves before their names are
        // taken. A null state becomes an empty name, which the blank filter then drops. Because
        // the remember key is the same State object on every recomposition, this derivation is
        // built once and recalculates only when the flow value changes.
        derivedStateOf {
            centresResultState.value
                ?.distinctBy { it.state }
                ?.map { it.state?.name.orEmpty() }
                ?.filter { it.isNotBlank() }
                ?.sorted()
                ?: emptyList()
        }
    }

    // The wrapper lambda passes the tapped name through unchanged.
    StateSelectionContent(
        states = centres.value,
        onStateSelected = { state -> onStateSelected(state) },
        onSearch = onSearch,
        onUseLocation = onUseLocation,
        onBack = onBack
    )
}

@Composable
private fun StateSelectionContent(
    states: List<String>,
    onStateSelected: (String) -> Unit,
    onSearch: () -> Unit,
    onUseLocation: () -> Unit,
    onBack: () -> Unit
) {
    // The back icon in the page header calls onBack.
    showPage(
        heading = stringResource(id = R.string.centre_selection_title),
        subheading = stringResource(id = R.string.centre_selection_subtile),
        leadingIconClick = onBack,
        content = {
        Box(
            modifier = Modifier
                .padding(vertical = AppTheme.dimensions.searchBarPadding)
                .fillMaxWidth()
        ) {
            // The text is fixed to an empty string and changes are ignored, so this bar only
            // displays the hint. Taps on it are caught by the overlay box below.
            JalroviaPlusSearchBar(
                searchStringState = "",
                onTextChange = {},
                hint = stringResource(id = R.string.search_centres)
            )
            // Transparent overlay that opens the search screen instead of typing in place
            Box(modifier = Modifier
                .fillMaxSize()
                .height(AppTheme.dimensions.searchBarHeight)
                .clickable { onSearch() })
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.nearest_centre),
                color = AppTheme.colors.headerText,
                style = AppTheme.typography.sectionHeader
            )
        }

        backgroundContainer(modifier = Modifier.padding(top = AppTheme.dimensions.sectionSpacing)) {
            // Location lookup is left to the caller's onUseLocation.
            clickableListItem(
                text = stringResource(id = R.string.use_location),
                onClick = { onUseLocation() }
            )
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.regions),
                color = AppTheme.colors.headerText,
                style = AppTheme.typography.sectionHeader
            )
        }
        backgroundContainer(modifier = Modifier.padding(top = AppTheme.dimensions.sectionSpacing)) {
            // Each name adds one row followed by a backgroundBox, so ["A", "B"] draws row A, box,
            // row B, box. An empty list leaves the container with nothing in it.
            states.forEach { state ->
                clickableListItem(
                    text = state,
                    onClick = { onStateSelected(state) }
                )
                backgroundBox()
            }
        }
    })
}
