/*
 * Shows a parking-group tile that is marked important and offers cinema validation. Its view comes
 * from the cinema_validation_tile_item layout, which CinemaValidationTileViewHolder binds. Each
 * action first sends a Loading action, then calls the stored callback with an analytics context.
 * Equality compares only the class, so any two instances are equal and have the same content.
 */
package com.brarelix.jalrovia.parking.today.cinema.ui

import com.brarelix.jalrovia.analytics.AnalyticsTileContext
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory

class CinemaValidationTile internal constructor(
    internal val requestCinemaValidation: (AnalyticsTileContext) -> Unit
) : Tile() {

    override val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.PARKING
    override val important: Boolean = true
    override val viewHolderFactory: TileViewHolderFactory = TileViewHolderFactory(viewType = R.layout.cinema_validation_tile_item) {
        CinemaValidationTileViewHolder(it)
    }

    // Every instance of this tile is considered equal; only the class is compared.
    override fun equals(other: Any?): Boolean = other?.javaClass == CinemaValidationTile::class.java

    /**
     * The constant hash agrees with the class-only equals, so all instances hash alike.
     */
    override fun hashCode(): Int = 1111

    override fun isContentEqual(other: Any?): Boolean = equals(other)

    fun onValidateNowClick() {
        // Loading is turned on before the request; the provider turns it off when it observes any
        // validation result.
        sendTileAction(TileAction.Loading(toString(), true))
        requestCinemaValidation(AnalyticsTileContext.TILE_CTA)
    }

}
