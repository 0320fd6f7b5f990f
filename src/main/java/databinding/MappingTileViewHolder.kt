/*
 * Binds a MappingTile view by returning the tile itself as the binding item, which the base holder
 * receives along with DataBindingIds.VIEW_MODEL.
 */
package databinding

import androidx.databinding.ViewDataBinding
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.ui.TileViewHolder

class MappingTileViewHolder(
    binding: ViewDataBinding
) : TileViewHolder(binding, DataBindingIds.VIEW_MODEL) {

    override fun bindingItem(tile: Tile): Any {
        // The cast throws ClassCastException if any other Tile type reaches this holder.
        return checkTile(tile as MappingTile)
    }

    protected fun checkTile(tile: MappingTile) = tile
}
