/*
 * Drives the maps screen as a small state machine. handleEvent records the incoming event, then
 * reduce maps that event plus the current MapUiState to the next state, held in Compose state so
 * readers recompose. Beside the visible state it keeps the current destination card, the chosen
 * start, the final destination and the lifts-only flag, which the reducers reuse when rebuilding
 * wayfinding and summary states. Events that do not fit the current state fall through to the
 * current value and leave the screen unchanged. The is* queries and createTransition read the same
 * two holders.
 */
package com.brarelix.jalrovia.maps.ui

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brarelix.jalrovia.stores.model.Store
import timber.log.Timber
import mapdata.FloorInfo
import mapdata.MapDestination
import places.Place

class MapsViewState {

    /**
     * Lifts-only flag for wayfinding. ToggleLiftsOnly flips it, and Directions resets it to false
     * whenever a new route request starts.
     */
    private var toggled: Boolean = false

    /**
     * Start and end of the route. They hold placeholders built from empty store and floor values
     * until SelectLocation (from the starting-point picker) and WayFindingReady overwrite them.
     */
    private var startConfig: Place.Location = Place.Location(Store.getEmpty(), FloorInfo.empty())
    private var endConfig: Place = Place.Location(Store.getEmpty(), FloorInfo.empty())
    /**
     * Destination shown in the current summary card. It is set only when an amenity or store
     * selection is accepted, and is reused by Directions, ToggleLiftsOnly, SelectLocation, Back
     * and Close.
     */
    private var cardState: MapDestination = MapDestination.StoreDestination(Store.getEmpty())

    /**
     * Search text the last SearchCategory was picked under. Back from ChooseStore reopens
     * ChooseDestination with it as the search.
     */
    private var selectedId: String = ""
    /**
     * Starts null, so before the first event isActive and every other is* check except
     * isNotEditing report false.
     */
    private var stateHolder: MutableState<MapUiState?> = mutableStateOf(null)
    /**
     * Last event handled. It starts as Close, for which createTransition returns null.
     */
    private var eventState: MutableState<MapEvent> = mutableStateOf(MapEvent.Close)

    private fun reduce(event: MapEvent): MapUiState? = when (event) {

        is MapEvent.Back -> reduceOpen(event)

        is MapEvent.Close -> reduceClose(event)

        is MapEvent.Directions -> {
            toggled = false
            MapUiState.WayFindingRequest(cardState)
        }

        is MapEvent.SearchOrigin -> MapUiState.ChooseStartingPoint

        is MapEvent.SearchDestination -> MapUiState.ChooseDestination(event.initialSearch)

        is MapEvent.SearchCategory -> {
            selectedId = event.initialSearch
            MapUiState.ChooseStore(event.category)
        }

        is MapEvent.SelectDestinationAmenity -> reduceSelectPoint(event)

        is MapEvent.SelectDestinationStore -> reduceSelectRoute(event)

        is MapEvent.SelectLocation -> reduceConfirmStart(event)

        is MapEvent.StartInstructions -> {
            // Uses endConfig from the latest WayFindingReady, or the empty placeholder if none has
            // arrived.
            MapUiState.WayFindingInstructions(endConfig, startConfig)
        }

        // Ready always yields Browsing(true), whatever the current state.
        MapEvent.Ready -> MapUiState.Browsing(true)

        is MapEvent.ToggleLiftsOnly -> {
            toggled = !toggled
            MapUiState.WayFindingCreate(toggled, cardState, startConfig)
        }

        is MapEvent.WayFindingReady -> {
            endConfig = event.destination
            MapUiState.WayFindingReady(event.liftsOnly, event.destination, event.origin)
        }

        MapEvent.Amenities -> MapUiState.ChooseAmenity
    }

    /**
     * Example: after SearchCategory with initial search "cafe", the state is ChooseStore and Back
     * returns ChooseDestination("cafe"). From any routing state, Back returns the summary matching
     * cardState's type.
     */
    private fun reduceOpen(event: MapEvent.Back): MapUiState? {
        return when (stateHolder.value) {

            is MapUiState.ChooseStore -> MapUiState.ChooseDestination(selectedId)

            is MapUiState.WayFindingInstructions -> MapUiState.WayFindingReady(toggled, endConfig, startConfig)

            is MapUiState.WayFindingRequest,
            is MapUiState.WayFindingCreate,
            is MapUiState.WayFindingReady ->
                when (val endState = cardState) {
                    is MapDestination.AmenityDestination -> MapUiState.AmenitySummary(endState)
                    is MapDestination.StoreDestination -> MapUiState.StoreSummary(endState)
                }

            else -> stateHolder.value

        }
    }

    private fun reduceClose(event: MapEvent.Close): MapUiState? {
        // Close takes every listed overlay back to plain Browsing, except the starting-point
        // picker, which returns to the route request for the current card.
        return when (stateHolder.value) {

            is MapUiState.ChooseDestination,
            is MapUiState.StoreSummary,
            is MapUiState.AmenitySummary,
            is MapUiState.ChooseAmenity,
            is MapUiState.WayFindingInstructions,
            is MapUiState.WayFindingRequest,
            is MapUiState.WayFindingCreate,
            is MapUiState.WayFindingReady, -> MapUiState.Browsing()

            is MapUiState.ChooseStartingPoint -> MapUiState.WayFindingRequest(cardState)

            else -> stateHolder.value
        }
    }

    private fun reduceSelectPoint(event: MapEvent.SelectDestinationAmenity): MapUiState? {
        return when (stateHolder.value) {
            is MapUiState.Browsing,
            is MapUiState.StoreSummary,
            is MapUiState.AmenitySummary,
            is MapUiState.ChooseAmenity -> {
                // Accepted only from browsing, either summary or the amenity list. The card is
                // replaced so later Directions route to this amenity.
                cardState = event.amenity
                MapUiState.AmenitySummary(event.amenity)
            }

            else -> stateHolder.value
        }
    }

    private fun reduceSelectRoute(event: MapEvent.SelectDestinationStore): MapUiState? {
        return when (stateHolder.value) {
            is MapUiState.Browsing,
            is MapUiState.StoreSummary,
            is MapUiState.AmenitySummary,
            is MapUiState.ChooseStore,
            is MapUiState.ChooseDestination -> {
                cardState = event.store
                MapUiState.StoreSummary(event.store)
            }

            else -> stateHolder.value
        }
    }

    private fun reduceConfirmStart(event: MapEvent.SelectLocation): MapUiState? {
        return when (stateHolder.value) {
            is MapUiState.ChooseStartingPoint -> {
                // Stored before building WayFindingCreate so that StartInstructions, and Back from
                // instructions, reuse this same origin.
                startConfig = event.location
                MapUiState.WayFindingCreate(toggled, cardState, startConfig)
            }
            else -> stateHolder.value
        }
    }

    /**
     * Back slides the new content in from the left and the old content out to the right.
     * Directions, StartInstructions and SearchCategory use the mirror image, and any other event
     * gets null.
     */
    fun createTransition(): ContentTransform? {
        return when (eventState.value) {
            is MapEvent.Back ->
                slideInHorizontally(initialOffsetX = { -it }) + fadeIn() togetherWith
                        slideOutHorizontally(targetOffsetX = { it }) + fadeOut()

            is MapEvent.Directions,
            is MapEvent.StartInstructions,
            is MapEvent.SearchCategory ->
                slideInHorizontally(initialOffsetX = { it }) + fadeIn() togetherWith
                        slideOutHorizontally(targetOffsetX = { -it }) + fadeOut()

            else -> null
        }
    }

    fun isPreviewing() = getState() is MapUiState.ChooseStore

    fun isActive() = getState().let { it != null && it !is MapUiState.Browsing }

    fun isRouting() = when (getState()) {
        is MapUiState.WayFindingCreate -> true
        is MapUiState.WayFindingReady -> true
        is MapUiState.WayFindingRequest -> true
        else -> false
    }

    /**
     * WayFindingInstructions counts as selecting here, while ChooseStore is left to isPreviewing.
     */
    fun isSelecting() = when (getState()) {
        is MapUiState.ChooseStartingPoint -> true
        is MapUiState.ChooseDestination -> true
        is MapUiState.StoreSummary -> true
        is MapUiState.AmenitySummary -> true
        is MapUiState.ChooseAmenity -> true
        is MapUiState.WayFindingInstructions -> true
        else -> false
    }

    fun isNotEditing() = getState() !is MapUiState.WayFindingInstructions

    fun isIdle() = getState() is MapUiState.Browsing

    /**
     * eventState is written before the new state so the transition picked for this change matches
     * the event, and reduce reads the previous state before it is replaced.
     */
    fun handleEvent(event: MapEvent) {
        Timber.d("MAPS-> event: " + event::class.java.simpleName)
        eventState.value = event
        stateHolder.value = reduce(event)
    }

    fun getState(): MapUiState? = stateHolder.value
}
