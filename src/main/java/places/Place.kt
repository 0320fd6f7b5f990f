package places

import com.brarelix.jalrovia.stores.model.Store
import mapdata.FloorInfo

/**
 * A resolved end of a route on one level: a store's unit ([Location]) or a point of an amenity
 * ([CoordinateLocation]). The analytics of a journey report both ends with these values.
 */
sealed class Place {
    abstract val floor: FloorInfo
    abstract val id: String?
    abstract val name: String
    abstract val type: String
    val address: String get() = floor.name
    val levelIndex: Int get() = floor.level
    val levelName: String get() = floor.name

    /** A store on one of its levels (a store can have units on several). */
    data class Location(val store: Store, override val floor: FloorInfo) : Place() {
        override val id: String? get() = store.id
        override val name: String get() = store.title ?: ""
        override val type: String get() = "store"
    }

    /** An amenity's waypoint at map coordinates [x], [y]. */
    data class CoordinateLocation(
        val amenityId: Int,
        override val name: String,
        val x: Double,
        val y: Double,
        override val floor: FloorInfo,
    ) : Place() {
        override val id: String get() = amenityId.toString()
        override val type: String get() = "amenity"
    }
}
