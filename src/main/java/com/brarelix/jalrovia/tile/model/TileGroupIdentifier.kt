/*
 * Lists the group keys a tile reports through groupIdentifier.
 */
package com.brarelix.jalrovia.tile.model

enum class TileGroupIdentifier {
    UTILITY,
    PARKING,
    MORE,
    FEATURED_COLLECTION,
    STACK,
    DEFAULT,
}
