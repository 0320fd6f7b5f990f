/*
 * A valet parking tile for one plate item. It is marked important and personal, opens the parking
 * nav graph, and builds its view holder from the view model's layout. Identity rests on the number
 * plate alone. Content equality also compares valet status and ticket number, so a change in
 * either is seen as new content for the same tile.
 */
package com.brarelix.jalrovia.parking.today

import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel
import com.brarelix.jalrovia.parking.viewmodel.ValetPlateItem
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory

/**
 * Tile representing a valet parking item.
 */
open class ParkingValetTile(val model: ParkingValetViewModel<*>) : Tile() {
    override val navDestination: NavIdDestination =
        NavIdDestination(R.id.parking_nav_graph)
    override val important: Boolean = true
    override val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.PARKING
    override val viewHolderFactory: TileViewHolderFactory = TileViewHolderFactory(model.layoutRes) {
        ParkingTileViewHolder(it)
    }
    override val containsPersonalInfo: Boolean = true

    /**
     * Read once at construction. A model whose item is not a ValetPlateItem throws
     * ClassCastException here.
     */
    private val numberPlate = (model.item as ValetPlateItem).numberPlate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match, so a subclass never equals a ParkingValetTile with the
        // same plate.
        if (javaClass != other?.javaClass) return false

        other as ParkingValetTile

        if (numberPlate != other.numberPlate) return false

        return true
    }

    override fun hashCode(): Int = numberPlate.hashCode()

    /**
     * Expects another ParkingValetTile, and any other type throws at this cast.
     */
    override fun isContentEqual(other: Any?): Boolean {
        other as ParkingValetTile

        if ((model.item as ValetPlateItem).valetStatus != (other.model.item as ValetPlateItem).valetStatus) return false

        if ((model.item as ValetPlateItem).valetTicketNumber != (other.model.item as ValetPlateItem).valetTicketNumber) return false

        return equals(other)
    }
}
