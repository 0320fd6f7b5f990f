/*
 * Binds a parking or valet tile's view model, not the tile itself, to the layout's `item`
 * variable.
 */
package com.jalrovia.parking.today

import androidx.databinding.ViewDataBinding
import com.jalrovia.parking.ui.BR
import com.jalrovia.tile.ui.TileViewHolder

class ParkingTileViewHolder(binding: ViewDataBinding) : TileViewHolder<ParkingValetTile>(binding, BR.item) {

    override fun bindingItem(tile: ParkingValetTile): Any = tile.model
}
