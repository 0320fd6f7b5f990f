/*
 * Gives two tile context strings, "tile" and "tileCTA", each returned verbatim by toString.
 */
package com.brarelix.jalrovia.analytics

enum class AnalyticsTileContext(private val value: String) {
    TILE("tile"),
    TILE_CTA("tileCTA"),
    ;

    override fun toString(): String {
        return value
    }
}
