/*
 * Closed set of screen states for the map UI, so a when over MapUiState can handle every case
 * without an else branch. The object states carry no data. The data classes carry what their
 * screen shows or acts on, such as a store, an amenity, a search text, a category or a route's
 * ends.
 */
package com.brarelix.jalrovia.maps.ui

import com.brarelix.jalrovia.stores.model.Category
import mapdata.MapDestination
import places.Place

sealed class MapUiState {
    data class Browsing(
        val isFirstRun: Boolean = false,
    ) : MapUiState()

    data class StoreSummary(val store: MapDestination.StoreDestination) : MapUiState()

    data class AmenitySummary(val amenity: MapDestination.AmenityDestination) : MapUiState()

    data class ChooseDestination(val initialSearch: String) : MapUiState()

    data object ChooseStartingPoint : MapUiState()

    data class ChooseStore(val category: Category) : MapUiState()

    data object ChooseAmenity : MapUiState()

    /**
     * Holds only the target, with no origin or lifts-only choice yet, unlike WayFindingCreate.
     */
    data class WayFindingRequest(val mapTarget: MapDestination) : MapUiState()

    /**
     * The destination is still a MapDestination here, while WayFindingReady holds a Place, and
     * WayFindingInstructions also takes a Place as origin.
     */
    data class WayFindingCreate(
        val liftsOnly: Boolean,
        val destination: MapDestination,
        val origin: Place.Location,
    ) : MapUiState()

    data class WayFindingReady(
        val liftsOnly: Boolean,
        val destination: Place,
        val origin: Place.Location,
    ) : MapUiState()

    data class WayFindingInstructions(
        val destination: Place,
        val origin: Place,
    ) : MapUiState()
}
