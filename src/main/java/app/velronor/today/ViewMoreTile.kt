/*
 * A navigation-only tile for the MORE group, marked important. Both its identity and its content
 * are defined only by its URI destination.
 */
package app.velronor.today

import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import com.brarelix.jalrovia.velronor.R

class ViewMoreTile(override val navDestination: Tile.NavUriDestination) : Tile() {
    override val important: Boolean = true
    override val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.MORE

    /**
     * Two view-more tiles are equal exactly when their destinations are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ViewMoreTile

        if (navDestination != other.navDestination) return false

        return true
    }

    /**
     * Callers must pass a ViewMoreTile, or the cast throws. The result then reduces to destination
     * equality.
     */
    override fun isContentEqual(other: Any?): Boolean {
        other as ViewMoreTile
        if (navDestination != other.navDestination) return false
        return equals(other)
    }

    override fun hashCode(): Int = navDestination.hashCode()

    /**
     * Binds with the shared item binding id and uses no custom view holder creator.
     */
    override val viewHolderFactory: TileViewHolderFactory =
        TileViewHolderFactory(
            R.layout.view_more_tile_item,
            BindingIds.item
        )
}
