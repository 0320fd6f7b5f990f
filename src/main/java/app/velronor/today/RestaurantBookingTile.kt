/*
 * Defines a Today tile for a restaurant-booking entry. It shows a book-table drawable and string,
 * has an empty label, and sits in the utility group. It takes its correlation id from the
 * experience item. Instead of navigating, its destination runs a callback that asks the
 * interactions object to open the item's store within the given center.
 */
package app.velronor.today

import app.velronor.VelroNorInteractions
import app.offer.VelroNorItem2.ContentItem.ExperienceItem
import com.brarelix.jalrovia.analytics.ParameterName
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
    width: Int,
    interactions: VelroNorInteractions,
    todayTileOnClick: (correlationId: String?, params: Map<ParameterName, Any?>?) -> Unit
) : TodayEntryTile(item, width, todayTileOnClick) {

    override val placeholder: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_book_table)
    override val title: String = context.getString(R.string.book_table)
    override val label: String = ""
    override val correlationId: String? = item.correlationId
    override val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.UTILITY
    /**
     * A no-op destination carries no navigation target; tapping only runs this lambda, which uses
     * the center and item captured at construction.
     */
    override val navDestination: Tile.NavDestination2 = Tile.NoOpNavDestination {
        onBookTableClicked(interactions, center, item)
    }

    /**
     * Null center or item slugs are passed on as empty strings, and the fixed "restaurantBooking"
     * string is sent with every call.
     */
    private fun onBookTableClicked(
        velroNorInteractions: VelroNorInteractions,
        center: Center,
        item: ExperienceItem
    ) {
        // The entry's slug is the restaurant's store slug.
        velroNorInteractions.openStore(
            center.slug ?: "",
            item.slug ?: "",
            "restaurantBooking"
        )
    }

    companion object
}
