package app.velronor.today

import app.velronor.VelroNorInteractions
import app.offer.VelroNorItem.Experience.ExperienceItem
import android.content.Context
import android.graphics.drawable.Drawable
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.velronor.R
import androidx.core.content.ContextCompat

internal class RestaurantBookingTile(
    context: Context,
    center: Center,
    item: ExperienceItem,
    index: Int,
    velroNorInteractions: VelroNorInteractions,
    todayTileOnClick: (TodayEntryTile, Int) -> Unit
) : TodayEntryTile(item, index, todayTileOnClick) {

    /**
     * Null when the drawable cannot be loaded. Every value here is resolved once at construction,
     * and the getters return the cached results.
     */
    private val icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_book_table)
    private val title: String = context.getString(R.string.book_table)
    private val subtitle: String = item.subtitle ?: ""
    private val entryCorrelationId: String? = item.correlationId
    private val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.UTILITY
    /**
     * The interaction runs only when the destination is invoked, using the center and item
     * captured here.
     */
    private val navDestination: Tile.NavDestination? = Tile.NavDestination {
        onBookTableClicked(velroNorInteractions, center, item)
    }

    private fun onBookTableClicked(
        velroNorInteractions: VelroNorInteractions,
        center: Center,
        item: ExperienceItem
    ) {
        velroNorInteractions.handleInteraction(
            center.slug ?: "",
            item.link ?: "",
            "restaurantBooking"
        )
    }

    override fun getIcon(): Drawable? {
        return icon
    }

    override fun getTitle(): String {
        return title
    }

    override fun getSubtitle(): String {
        return subtitle
    }

    override fun getCorrelationId(): String? {
        return entryCorrelationId
    }

    override fun getGroupIdentifier(): TileGroupIdentifier {
        return groupIdentifier
    }

    override fun getNavDestination(): Tile.NavDestination? {
        return navDestination
    }

    companion object
}
