/*
 * Lets the user pick a primary center by searching a list fetched through PrimaryCenterViewModel.
 * CenterSearchScreen asks the view model to fetch centers once, then collects centersFlow. It
 * keeps only Australian or only non-Australian entries, converted to PrimaryCenter, and passes
 * them to searchResults. searchResults filters them by the typed text. Tapping a result sends it
 * to updatePrimaryCenter, and the screen calls onCenterSelected once primaryCenterUpdateFlow emits
 * true.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.compose.components.TwoLineText
import com.brarelix.jalrovia.design.compose.components.backgroundBox
import com.brarelix.jalrovia.design.compose.components.backgroundContainer
import com.brarelix.jalrovia.design.compose.components.JalroviaPlusSearchBar
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.onboarding.R
import app.theme.AppTheme
import app.profile2.PrimaryCenterViewModel
import java.util.Locale

/**
 * Displays the list of matching shopping centers based on the provided search query.
 * Each item in the list is clickable and triggers [onCenterSelected] when selected.
 *
 * @param centres The list of [PrimaryCenter] to be used as source for the search.
 * @param onCenterSelected The callback function to be triggered when a shopping center is selected.
 * @param onBack The callback function to be triggered when the back button is pressed.
 */
@Composable
private fun searchResults(
    centres: List<PrimaryCenter>,
    onCenterSelected: (PrimaryCenter) -> Unit,
    onBack: () -> Unit,
) {
    var entry by remember { mutableStateOf("") }

    // Stays null until the first keystroke, so no results appear before typing; the matches are
    // recomputed only in onTextChange, not when centres changes.
    var foundCenters by remember { mutableStateOf<List<PrimaryCenter>?>(null) }

    showPage(
        stringResource(R.string.search_centres),
        leadingIconClick = onBack,
        heading = null,
        content = {
            JalroviaPlusSearchBar(
                searchStringState = entry,
                onTextChange = {
                    entry = it
                    foundCenters = centres.filter { centre ->
                        centre.name.uppercase(Locale.ROOT).contains(it.uppercase(Locale.ROOT))
                    }

                },
                modifier = Modifier.padding(vertical = AppTheme.dimens.spacing),
                hint = stringResource(R.string.search_centres)
            )

            backgroundContainer(modifier = Modifier.padding(top = AppTheme.dimens.listSpacing)) {
                // After typing, clearing the query lists every center, because contains("") is
                // true for any name.
                foundCenters?.forEach { center ->
                    val state = center.state ?: ""
                    TwoLineText(center.name, state, onClick = { onCenterSelected(center) })
                    backgroundBox()
                }
            }
        }
    )
}

/**
 * Keeps either only the Australian centers or only the non-Australian ones
 * and maps them to [PrimaryCenter].
 */
private fun filterCenters(
    centers: List<Center>?,
    australiaCentersOnly: Boolean,
): List<PrimaryCenter>? = centers?.filter {
    // Uppercasing with Locale.ROOT makes the match independent of the device locale; for example
    // "Australia" becomes "AUSTRALIA" and is kept when australiaCentersOnly is true.
    val country = it.country.name.uppercase(Locale.ROOT)
    if (australiaCentersOnly) country == "AUSTRALIA" else country != "AUSTRALIA"
}?.map { PrimaryCenter(it.slug ?: "", it.title ?: "", it.state?.name ?: "") }


private fun selectCenter(
    viewModel: PrimaryCenterViewModel,
    centre: PrimaryCenter,
) {
    // No result is returned here; success is observed through primaryCenterUpdateFlow.
    viewModel.updatePrimaryCenter(centre)
}

@Composable
fun CenterSearchScreen(
    australiaCentersOnly: Boolean = true,
    onCenterSelected: () -> Unit,
    onBack: () -> Unit,
) {
    // Fails immediately with an error if no ViewModelStoreOwner is in composition.
    val viewModel: PrimaryCenterViewModel =
        viewModel(LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"))
    // Starts as null, which keeps the list hidden until the flow first emits.
    val centersResultState = viewModel.centersFlow.collectAsState(null)

    // The Unit key runs the fetch once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(key1 = Unit) { viewModel.fetchCenters() }

    // derivedStateOf re-runs filterCenters only when the collected centers value changes.
    val state by remember(centersResultState) {
        derivedStateOf {
            filterCenters(
                centersResultState.value,
                australiaCentersOnly
            )
        }
    }

    val successResultState = viewModel.primaryCenterUpdateFlow.collectAsState(null)

    // Keyed on the value, so the check runs again each time the emitted value changes; a repeated
    // true does not call onCenterSelected twice.
    LaunchedEffect(key1 = successResultState.value) {
        if (successResultState.value == true) onCenterSelected()
    }

    // Nothing is drawn while the filtered list is null, that is, before centers arrive.
    state?.let { centre ->
        searchResults(centre, onCenterSelected = {
            selectCenter(viewModel, it)
        }, onBack = onBack)
    }
}
