/*
 * Labels tile interactions; toString yields the short string stored with each constant.
 */
package com.jalrovia.analytics

enum class AnalyticsTileContext(private val value: String) {
    TILE("tile"),
    TILE_CTA("tileCTA")
    ;

    override fun toString() = value
}
