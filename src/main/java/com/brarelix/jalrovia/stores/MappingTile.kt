/*
 * Data tile carrying the map and stores click callbacks; its factory pairs layout_mapping_tile
 * with a MappingTileViewHolder constructor.
 */
package com.brarelix.jalrovia.stores

import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory

data class MappingTile(
    val onClickMapTile: () -> Unit,
    val onClickStoresTile: () -> Unit
) : Tile() {
    override val viewHolderFactory: TileViewHolderFactory = TileViewHolderFactory(
        layoutResId = R.layout.layout_mapping_tile,
        viewHolderConstructor = { MappingTileViewHolder(it) }
    )
}
