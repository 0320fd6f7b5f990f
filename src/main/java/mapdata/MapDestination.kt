package mapdata

import com.brarelix.jalrovia.stores.model.Store

/**
 * What a route can lead to: an amenity of the venue (toilets, lifts, ...) or a store's unit.
 * [name] and [address] are the two lines the route panel shows for it.
 */
sealed class MapDestination {
    abstract val name: String
    abstract val address: String

    /**
     * [subtitle] is the level text ("Level G, L1"); [waypointId] is set when one waypoint of the
     * amenity was tapped, otherwise every waypoint of the amenity is a candidate.
     */
    data class AmenityDestination(
        val amenityId: Int,
        val title: String,
        val subtitle: String,
        val svg: String,
        val waypointId: Int? = null,
    ) : MapDestination() {
        override val name: String get() = title
        override val address: String get() = subtitle
    }

    /** A store, found on the map by its [Store.mapIdentifier] (the destination's external id). */
    data class StoreDestination(val store: Store) : MapDestination() {
        override val name: String get() = store.title ?: ""
        override val address: String get() = store.landmarkDescription ?: ""
    }
}
