/*
 * Drives the venue map screen from one state machine. Controller flows, the view model's store
 * flow, panel taps and back presses all post events to MapsViewState through handleEvent. A
 * LaunchedEffect keyed on the resulting MapUiState makes the matching controller calls while
 * AnimatedContent swaps the bottom panel. MapInitView's ready callback hands the SDK controller to
 * MapController, sets ready and posts MapEvent.Ready; ready gates the overlays, controls and link
 * focusing.
 */
package com.brarelix.jalrovia.maps.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors
import com.brarelix.jalrovia.design.compose.components.Button
import com.brarelix.jalrovia.maps.ui.animations.Landmark
import com.brarelix.jalrovia.maps.ui.animations.OverlayInstruction
import com.brarelix.jalrovia.maps.ui.animations.OverlayPath
import com.brarelix.jalrovia.maps.ui.components.AmenitiesListView
import com.brarelix.jalrovia.maps.ui.components.AmenityDestinationSummaryView
import com.brarelix.jalrovia.maps.ui.components.DestinationSearchJourney
import com.brarelix.jalrovia.maps.ui.components.MapControls
import com.brarelix.jalrovia.maps.ui.components.RouteDestinationPanel
import com.brarelix.jalrovia.maps.ui.components.StartingPointView
import com.brarelix.jalrovia.maps.ui.components.StoreItem
import com.brarelix.jalrovia.maps.ui.components.WayFindingInstructionsView
import com.brarelix.jalrovia.maps.ui.components.WayFindingReadyView
import com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import mapdata.MapDestination

/**
 * The centre map screen: the map of venue [centerId] with its level and zoom controls and the
 * route overlays, and below it the panel of the current [MapUiState] (search, summaries, route
 * request, route, instructions). [wayfindingDestinationId] (a landmark) or [categoryId] (a store's
 * map id) from a link focus the map once it is ready.
 */
@Composable
fun MainMapScreen(
    centerSlug: String,
    centerId: Int,
    wayfindingDestinationId: String?,
    categoryId: String?,
    onStoreClicked: (Store) -> Unit,
    onMenuClicked: () -> Unit,
) {
    // Controller, state machine, feature flags and analytics client come from composition locals,
    // so this screen and MapPanel share the instances the caller provided.
    val controller = LocalMapController.current
    val mapState = LocalMapCameraState.current
    val features = LocalMapOptions.current
    val analyticsClient = LocalMapProvider.current
    val viewModel = viewModel<StoresMapViewModel>()
    val hostUrl = stringResource(R.string.zentario_host_prd)
    // These use remember, not rememberSaveable, so they start false again after a configuration
    // change or a fresh entry into composition.
    var ready by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }

    // Keyed on centerSlug: the view model gets the controller before init, and both run again only
    // if the slug changes.
    LaunchedEffect(centerSlug) {
        viewModel.setMapController(controller)
        viewModel.init(centerSlug)
    }

    // A tapped unit names its store by external id; the store comes back from the view model.
    LaunchedEffect(controller) {
        // collect suspends for as long as this effect lives; a new controller instance cancels it
        // and starts collecting from the new one.
        controller.destinationNameFlow.collect { externalId -> viewModel.selectStore(externalId) }
    }
    LaunchedEffect(controller) {
        viewModel.getStoreDetailsFlow().collect { store ->
            if (store != null) {
                val destination = MapDestination.StoreDestination(store)
                // Set before handleEvent so that, if the resulting StoreSummary carries this same
                // destination, the check below finds them equal and skips showStoreLevel.
                controller.destination = destination
                mapState.handleEvent(MapEvent.SelectDestinationStore(destination))
            }
        }
    }
    // A tapped amenity icon names its waypoint.
    LaunchedEffect(controller) {
        // A null waypoint id, or one the controller maps to no amenity, posts nothing.
        controller.waypointIdFlow.collect { waypointId ->
            val amenity = waypointId?.let { controller.amenityForWaypoint(it) }
            if (amenity != null) {
                mapState.handleEvent(MapEvent.SelectDestinationAmenity(amenity))
            }
        }
    }
    // A link's landmark or store is focused once the map is shown.
    LaunchedEffect(ready) {
        // Acts once ready turns true; if a link carries both ids, the landmark wins over
        // categoryId, and with neither nothing happens.
        if (ready) {
            if (wayfindingDestinationId != null) {
                controller.handleLandmark(wayfindingDestinationId)
            } else if (categoryId != null) {
                controller.handleStore(categoryId)
            }
        }
    }

    val uiState = mapState.getState()
    // Restarts whenever uiState changes by equals, cancelling any earlier run; states not listed
    // make no controller calls.
    LaunchedEffect(uiState) {
        when (uiState) {
            is MapUiState.Browsing -> {
                controller.clearWayFinding()
                // A Browsing state seen before the map is ready only clears wayfinding;
                // destination and amenities are reset once ready is true.
                if (ready) {
                    controller.destination = null
                    controller.resetAmenities()
                }
            }
            is MapUiState.StoreSummary -> {
                controller.clearWayFinding()
                // A store picked in the search or a category is shown on its level and highlighted, as a tapped
                // unit's store already is.
                if (controller.destination != uiState.store) {
                    controller.showStoreLevel(uiState.store.store) { }
                    controller.destination = uiState.store
                }
            }
            is MapUiState.AmenitySummary -> controller.clearWayFinding()
            is MapUiState.WayFindingCreate -> {
                // The route is computed over the venue's map data; without one the panel says so.
                controller.startWayFinding(uiState.liftsOnly, uiState.origin, uiState.destination, analyticsClient)
                // wayFinding is read right after startWayFinding; if it is still null, no
                // WayFindingReady is posted and the state stays WayFindingCreate, whose panel
                // shows the not-available text.
                val wayFinding = controller.wayFinding
                if (wayFinding != null) {
                    // The route's resolved end, toLocation, replaces the requested destination,
                    // while liftsOnly and origin carry over from the create state.
                    mapState.handleEvent(MapEvent.WayFindingReady(uiState.liftsOnly, wayFinding.toLocation, uiState.origin))
                }
            }
            else -> {}
        }
    }

    BackHandler(enabled = mapState.isActive()) {
        val before = mapState.getState()
        mapState.handleEvent(MapEvent.Back)
        // If Back leaves the state equal to what it was, Close is posted as a second event for the
        // same press.
        if (mapState.getState() == before) {
            mapState.handleEvent(MapEvent.Close)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // On error, failed turns true and the message below is drawn centred over the map
            // area; the map view itself stays composed.
            MapInitView(
                id = centerId,
                hostUrl = hostUrl,
                onReady = { jController ->
                    controller.init(jController)
                    ready = true
                    mapState.handleEvent(MapEvent.Ready)
                },
                onError = { failed = true },
            )
            // Overlays and controls wait for ready because they read the controller, which holds
            // the SDK controller only after init.
            if (ready) {
                OverlayPath()
                OverlayInstruction()
                wayfindingDestinationId?.let { Landmark(it) }
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    MapControls(
                        onZoomIn = { controller.zoomIn() },
                        onZoomOut = { controller.zoomOut() },
                        onSetLevel = { controller.showLevelByShortName(it) },
                        levels = controller.listLevels().map { it.shortName },
                        currentLevel = controller.levelNameState.value,
                    )
                }
            }
            if (failed) {
                Text(
                    text = stringResource(R.string.directions_not_available),
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                )
            }
        }
        // mapState's own transition is used when it supplies one; a null falls back to a plain
        // cross-fade.
        AnimatedContent(
            targetState = uiState,
            transitionSpec = { mapState.createTransition() ?: (fadeIn() togetherWith fadeOut()) },
            label = "map panel",
        ) { state ->
            MapPanel(state, features, controller, onStoreClicked, onMenuClicked)
        }
    }
}

/**
 * Chooses the bottom panel for a single state. A null state, as before any state exists, shows the
 * same search bar as Browsing.
 */
@Composable
private fun MapPanel(
    state: MapUiState?,
    features: MapFeatures,
    controller: MapController,
    onStoreClicked: (Store) -> Unit,
    onMenuClicked: () -> Unit,
) {
    val mapState = LocalMapCameraState.current
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.background)) {
        when (state) {
            null, is MapUiState.Browsing -> Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "≡", modifier = Modifier.clickable { onMenuClicked() }.padding(end = 16.dp))
                // Tapping the hint opens the destination search with empty initial text.
                Text(
                    text = stringResource(R.string.maps_search_hint),
                    modifier = Modifier.weight(1f).clickable { mapState.handleEvent(MapEvent.SearchDestination("")) },
                )
                // Feature flags hide entry points: amenities here, and directions in the store
                // summary.
                if (features.amenitiesEnabled) {
                    Text(
                        text = stringResource(R.string.amenities),
                        modifier = Modifier.clickable { mapState.handleEvent(MapEvent.Amenities) },
                    )
                }
            }
            is MapUiState.ChooseDestination, is MapUiState.ChooseStore -> DestinationSearchJourney(state)
            is MapUiState.ChooseAmenity -> AmenitiesListView()
            is MapUiState.StoreSummary -> {
                val store = state.store.store
                // With no map identifier, or no level found for it, the level text is an empty
                // string.
                StoreItem(
                    store = store,
                    level = controller.levelForWaypointId(store.mapIdentifier ?: "")?.name ?: "",
                    onStoreSelected = onStoreClicked,
                )
                if (features.wayfindingEnabled) {
                    Button(
                        text = stringResource(R.string.maps_store_directions),
                        onClick = { mapState.handleEvent(MapEvent.Directions) },
                    )
                }
            }
            is MapUiState.AmenitySummary -> AmenityDestinationSummaryView(state.amenity)
            is MapUiState.ChooseStartingPoint -> StartingPointView()
            is MapUiState.WayFindingRequest -> RouteDestinationPanel(state.mapTarget)
            is MapUiState.WayFindingCreate -> Text(
                text = stringResource(R.string.directions_not_available),
                modifier = Modifier.padding(16.dp),
            )
            is MapUiState.WayFindingReady -> WayFindingReadyView(state)
            is MapUiState.WayFindingInstructions -> {
                // Remembered inside this branch, so close starts false each time the instructions
                // state is entered; the ✕ sets it and WayFindingInstructionsView receives it.
                val close = remember { mutableStateOf(false) }
                Text(
                    text = "✕",
                    modifier = Modifier.align(Alignment.End).clickable { close.value = true }.padding(16.dp),
                )
                WayFindingInstructionsView(close)
            }
        }
    }
}
