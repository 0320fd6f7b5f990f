package com.brarelix.jalrovia.maps.ui

import com.brarelix.jalrovia.stores.model.Category
import navigation.Destination2
import navigation.Place

/**
 * One state per map screen; each holds only the data that screen needs.
 */
sealed class MapUiState {
    data class Browsing(
        val isFirstRun: Boolean = false,
    ) : MapUiState()

    data class StoreSummary(val store: Destination2.DestinationEndpoint) : MapUiState()

    data class AmenitySummary(val amenity: Destination2.Amenity2) : MapUiState()

    data class ChooseDestination(val initialSearch: String) : MapUiState()

    data object ChooseStartingPoint : MapUiState()

    data class ChooseStore(val category: Category) : MapUiState()

    data object ChooseAmenity : MapUiState()

    data class WayFindingRequest(val mapTarget: Destination2) : MapUiState()

    /**
     * The destination is still a Destination2 here, while WayFindingReady holds a Place, and
     * WayFindingInstructions also takes a Place as origin.
     */
    data class WayFindingCreate(
        val liftsOnly: Boolean,
        val destination: Destination2,
        val origin: Place.Location2,
    ) : MapUiState()

    data class WayFindingReady(
        val liftsOnly: Boolean,
        val destination: Place,
        val origin: Place.Location2,
    ) : MapUiState()

    data class WayFindingInstructions(
        val destination: Place,
        val origin: Place,
    ) : MapUiState()
}
