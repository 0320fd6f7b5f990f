/*
 * Defines a tile whose button starts a cinema validation request through a function supplied by
 * its creator. A click first posts a loading action keyed by the tile's string form, then calls
 * that function with the call-to-action analytics context. Equality ignores content, so all
 * instances count as one tile.
 */
package com.jalrovia.parking.today.cinema.ui

import com.jalrovia.analytics.AnalyticsTileContext
import com.jalrovia.parking.ui.R
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.model.TileAction
import com.jalrovia.tile.ui.TileViewHolder
import com.jalrovia.tile.ui.TileViewHolderFactory

class CinemaValidationTile internal constructor(
    internal val requestCinemaValidation: (context: AnalyticsTileContext) -> String
) : BaseTile() {

    override val viewHolderFactory: TileViewHolderFactory<CinemaValidationTile, TileViewHolder<CinemaValidationTile>> =
        TileViewHolderFactory(R.layout.cinema_validation_tile_item) {
            CinemaValidationTileViewHolder(it)
        }

    override val important = true

    fun onValidateNowClick() {
        sendTileAction(TileAction.Loading(toString(), true))
        requestCinemaValidation.invoke(AnalyticsTileContext.TILE_CTA)
    }

    // Every cinema validation tile is treated as the same tile
    override fun equals(other: Any?) = CinemaValidationTile::class.java == other?.javaClass

    override fun isContentEqual(other: Any?) = this.equals(other)

    /**
     * A constant hash keeps hashCode consistent with equals, which treats every instance as equal.
     */
    override fun hashCode() = 1111
}
