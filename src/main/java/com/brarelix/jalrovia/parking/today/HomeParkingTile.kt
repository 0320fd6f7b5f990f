/*
 * Wraps a HomeParkingTileViewModel as an important tile in the utility group that opens the
 * parking navigation graph and inflates model.layoutRes through HomeParkingTileViewHolder.
 * Identity ignores the model, so list diffing treats any two of these tiles as the same item and
 * decides redraws from the title and subtitle alone.
 */
package com.brarelix.jalrovia.parking.today

import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.Tile.NavIdDestination
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory

class HomeParkingTile(val model: HomeParkingTileViewModel) : Tile() {
    override val navDestination: NavIdDestination = NavIdDestination(R.id.parking_nav_graph)
    override val important: Boolean = true
    override val groupIdentifier: TileGroupIdentifier =
        TileGroupIdentifier.UTILITY

    override val viewHolderFactory: TileViewHolderFactory = TileViewHolderFactory(model.layoutRes) {
        HomeParkingTileViewHolder(it)
    }

    /**
     * Any two HomeParkingTile instances are equal whatever their models hold, so the model only
     * matters in isContentEqual.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != HomeParkingTile::class.java) {
            return false
        }
        return true
    }

    /**
     * Uses the class hash only, so all equal HomeParkingTile instances share one hash code.
     */
    override fun hashCode(): Int = HomeParkingTile::class.java.hashCode()

    /**
     * Expects other to be a HomeParkingTile, since the unchecked cast throws for anything else.
     */
    override fun isContentEqual(other: Any?): Boolean {
        val otherParking = other as HomeParkingTile
        if (model.title != otherParking.model.title) {
            return false
        }
        if (model.subTitle != otherParking.model.subTitle) {
            return false
        }
        return this.equals(other)
    }
}
