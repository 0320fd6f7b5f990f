/*
 * Defines the tile for a valet plate and serves as the base class for session tiles. Its identity
 * is the number plate read from the model. `isContentEqual` decides whether matching tiles need
 * rebinding. The view holder factory takes its layout from the model.
 */
package com.jalrovia.parking.today

import com.jalrovia.parking.ui.R
import com.jalrovia.parking.viewmodel.ParkingValetViewModel
import com.jalrovia.parking.viewmodel.ValetPlateItem
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.ui.TileViewHolderFactory

open class ParkingValetTile(val model: ParkingValetViewModel<*>) : BaseTile() {

    /**
     * Read once at construction. The model's item has to be a `ValetPlateItem`, otherwise the cast
     * fails here.
     */
    private val numberPlate: String = (model.item as ValetPlateItem).numberPlate

    override val important: Boolean = true

    override val viewHolderFactory: TileViewHolderFactory<ParkingValetTile, ParkingTileViewHolder> =
        TileViewHolderFactory(model.layoutRes) { dataBinding ->
            ParkingTileViewHolder(
                binding = dataBinding
            )
        }

    override val navDestination = BaseTile.NavDestination(R.id.parking_nav_graph)

    override fun isContentEqual(other: Any?): Boolean {
        // Assumes the other tile is also a `ParkingValetTile`, otherwise the cast throws.
        val otherTile = other as ParkingValetTile
        if ((model.item as ValetPlateItem).valetStatus != (otherTile.model.item as ValetPlateItem).valetStatus) return false
        if ((model.item as ValetPlateItem).valetTicketNumber != (otherTile.model.item as ValetPlateItem).valetTicketNumber) return false
        return this == other
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a `ParkingTile` and a `ParkingValetTile` with the
        // same plate are never equal.
        if (javaClass != other?.javaClass) return false
        other as ParkingValetTile
        if (numberPlate != other.numberPlate) return false
        return true
    }

    /**
     * Hashes only the plate, which matches `equals`.
     */
    override fun hashCode(): Int = numberPlate.hashCode()
}
