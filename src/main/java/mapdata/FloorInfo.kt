package mapdata

/**
 * One level of the centre's building as the map screen lists it: the floor's level number, its
 * names and the id of the map drawn for it.
 */
data class FloorInfo(
    val level: Int,
    val name: String,
    val shortName: String,
    val mapId: Int,
) {
    companion object {
        /** No level chosen yet. */
        fun empty(): FloorInfo = FloorInfo(0, "", "", 0)
    }
}
