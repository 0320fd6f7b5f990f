/*
 * Binds a valet tile's model, ParkingTile included, to the layout's item variable, and binds any
 * other tile as itself.
 */
package com.brarelix.jalrovia.parking.today

import androidx.databinding.ViewDataBinding
import com.brarelix.jalrovia.parking.ui.BR
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.ui.TileViewHolder

class ParkingTileViewHolder(binding: ViewDataBinding) :
    TileViewHolder(binding, BR.item) {

    override fun bindingItem(tile: Tile): Any = (tile as? ParkingValetTile)?.model ?: tile
}
