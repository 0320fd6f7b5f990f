package com.brarelix.jalrovia.maps.ui

import com.brarelix.jalrovia.stores.model.Category
import mapdata.MapDestination
import places.Place

/**
 * What the map screen's parts report to [MapsViewState]; each is reduced against the current
 * [MapUiState].
 */
sealed class MapEvent {
    data object Back : MapEvent()

    data object Close : MapEvent()

    /** Directions asked for from a store's or amenity's summary. */
    data object Directions : MapEvent()

    /** The origin field of the route panel was tapped. */
    data object SearchOrigin : MapEvent()

    data class SearchDestination(val initialSearch: String) : MapEvent()

    /** A category picked in the search, with the search text it was picked under. */
    data class SearchCategory(val category: Category, val initialSearch: String) : MapEvent()

    data class SelectDestinationAmenity(val amenity: MapDestination.AmenityDestination) : MapEvent()

    data class SelectDestinationStore(val store: MapDestination.StoreDestination) : MapEvent()

    /** A starting point picked (a store on one of its levels). */
    data class SelectLocation(val location: Place.Location) : MapEvent()

    data object StartInstructions : MapEvent()

    /** The map has loaded. */
    data object Ready : MapEvent()

    data object ToggleLiftsOnly : MapEvent()

    /** A route was computed: [destination] is its resolved end on its level. */
    data class WayFindingReady(
        val liftsOnly: Boolean,
        val destination: Place,
        val origin: Place.Location,
    ) : MapEvent()

    /** The amenity list was asked for. */
    data object Amenities : MapEvent()
}
