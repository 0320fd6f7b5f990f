/*
 * Builds a today-feed tile for a restaurant booking item, filling the display fields from app
 * resources and the item and passing the item, position and click callback to TodayEntryTile.
 */
package com.brarelix.jalrovia.velronor

import today.TodayItem.TodayEntryItem.RestaurantBookingItem
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.velronor.viewmodel.VelroNorInteractions

class RestaurantBookingTile(
    context: Context,
    center: Center,
    item: RestaurantBookingItem,
    position: Int,
    velroNorInteractions: VelroNorInteractions,
    todayTileOnClick: (correlationId: String, params: Map<String, Any>) -> Unit
) : TodayEntryTile(
    item,
    position,
    todayTileOnClick
) {
    /**
     * Nullable because getDrawable returns null when the drawable cannot be resolved.
     */
    override val placeholder: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_book_table)
    override val subtitle: String = context.getString(R.string.book_table)
    /**
     * A missing item title gives an empty string, not null.
     */
    override val title: String = item.title ?: ""
    override val correlationId: String = item.correlationId
    override val navDestination: Tile.NavDestination = Tile.NavDestination {
      // Runs only when the tile navigates; a null center name or URL is sent as an empty string.
      velroNorInteractions.openRestaurantBooking(center.name ?: "", item.url ?: "", "restaurantBooking")
    }
}
