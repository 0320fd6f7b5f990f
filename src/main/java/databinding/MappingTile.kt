/*
 * Describes a utility-group tile that carries two click callbacks; its factory inflates
 * layout_mapping_tile and wraps the view in a MappingTileViewHolder.
 */
package databinding

import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory

data class MappingTile(
    val onClickMapTile: () -> Unit, val onClickStoresTile: () -> Unit
) :
    Tile() {

    override val groupIdentifier = TileGroupIdentifier.UTILITY

    override val viewHolderFactory: TileViewHolderFactory = TileViewHolderFactory(
        R.layout.layout_mapping_tile
    ) { MappingTileViewHolder(it) }
}
