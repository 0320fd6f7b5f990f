/*
 * Shows a summary for a chosen map location: the store's view, followed by buttons. The public
 * screen gets the StoresMapViewModel and asks it to select the location's store whenever the
 * location changes. It passes the view model's selected store down, using the location's own store
 * until one is emitted. The private screen reads the state machine from the composition and picks
 * its buttons based on whether wayfinding is enabled.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.design.compose.components.ButtonStack
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.maps.ui.LocalStateMachine
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import location.MapLocation

/**
 * Apart from the state machine, everything this screen shows comes from its parameters.
 */
@Composable
private fun DestinationSummaryPureScreen(isWayFindingEnabled: Boolean, store: Store, onStoreDetails: (Store)->Unit) {

    val machine = LocalStateMachine.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // not clickable here
        StoreView(
            store,
            store.name ?: "",
            { },
        )
        Spacer(Modifier.height(JalroviaTheme.spacing.large))

        // With wayfinding on, details moves to the secondary button and the primary button
        // dispatches a dismiss event for directions.
        if(isWayFindingEnabled) {
            ButtonStack(
                secondaryButtonText = stringResource(R.string.maps_store_details_title),
                secondaryButtonOnClick = {
                    onStoreDetails(store)
                },
                primaryButtonText = stringResource(R.string.maps_store_directions),
                primaryButtonOnClick = {
                    machine.dispatchEvent(MapEvent.DismissEvent)
                },
                showSecondaryButton = true,
                backgroundColor = Color.White,
            )
        } else {
            // Without wayfinding, the store details button is the only action.
            ButtonStack(
                primaryButtonText = stringResource(R.string.maps_store_details_title),
                primaryButtonOnClick = {
                    onStoreDetails(store)
                },
                backgroundColor = Color.White,
            )
        }
    }
}

@Composable
fun DestinationSummaryScreen(isWayFindingEnabled: Boolean, location: MapLocation, onStoreDetails: (Store)->Unit) {

    val viewModel: StoresMapViewModel = viewModel()
    // Starts as null, so the first frames show the location's store.
    val selectedStore by viewModel.selectedStore.collectAsState(initial = null)

    // on composition select the store in the view model
    LaunchedEffect(location) {
        // Keyed on location, this reruns only when a different location arrives, not on every
        // recomposition.
        viewModel.selectStore(location.store.id)
    }

    // The fallback keeps the screen filled before the view model emits a selection.
    DestinationSummaryPureScreen(
        isWayFindingEnabled,
        selectedStore ?: location.store,
        onStoreDetails,
    )
}
