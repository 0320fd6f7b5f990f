/*
 * Binds a HomeParkingTile's view model, not the tile itself, to the layout's item variable; any
 * other tile type fails the cast.
 */
package com.brarelix.jalrovia.parking.today

import androidx.databinding.ViewDataBinding
import com.brarelix.jalrovia.parking.ui.BR
import com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.ui.TileViewHolder

class HomeParkingTileViewHolder(binding: ViewDataBinding) :
    TileViewHolder(binding, BR.item) {

    override fun bindingItem(tile: Tile): Any = (tile as HomeParkingTile).model
}
