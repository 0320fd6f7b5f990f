package com.brarelix.jalrovia.today.tile.ui.openinghours

import android.content.Context
import app.util.formatOpeningHours
import app.util.getDescription as hoursDescription
import app.velronor.today.BindingIds
import center.hours.CenterHours
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import com.brarelix.jalrovia.today.ui.R

/**
 * Tile that represents the opening and closing times of a center.
 */
class OpeningHoursTile(
    private val tradingHours: CenterHours,
    private val lateNightDining: Boolean,
    override val navDestination: Tile.NavUriDestination
) : Tile() {
    override val important: Boolean = true
    override val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.UTILITY

    override val viewHolderFactory: TileViewHolderFactory =
        TileViewHolderFactory(R.layout.openinghours_tile_item, BindingIds.item)

    /**
     * Both times go through the same formatter before filling the title's two placeholders.
     */
    fun getTitle(context: Context): CharSequence =
        formatOpeningHours(context, tradingHours.opening, tradingHours.closing)

    /**
     * A centre with the "Late Night Dining" feature gets the shop-and-dine text, any other the
     * store-hours-vary text.
     */
    fun getDescription(context: Context): CharSequence = hoursDescription(context, lateNightDining)

    override fun equals(other: Any?): Boolean {
        // Check if the other object is the same type as us and the destination matches.
        if (this === other) return true
        // Exact class match, so a subclass instance is never equal to an OpeningHoursTile.
        if (other?.javaClass != OpeningHoursTile::class.java) return false

        other as OpeningHoursTile

        // Identity is the destination alone. Tiles with different hours or features but the same
        // destination are equal.
        return navDestination == other.navDestination
    }

    /**
     * Kept consistent with equals, which compares only navDestination.
     */
    override fun hashCode(): Int {
        // Base our hashCode on the navDestination
        return navDestination.hashCode()
    }

    /**
     * Content matches when the destination, the shown hours and the late-night feature all match.
     */
    override fun isContentEqual(other: Any?): Boolean = if (navDestination != (other as OpeningHoursTile).navDestination) false else equals(other) &&
        tradingHours.opening == other.tradingHours.opening &&
        tradingHours.closing == other.tradingHours.closing &&
        lateNightDining == other.lateNightDining
}
