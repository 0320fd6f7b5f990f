package com.jalrovia.today.tile.ui.openinghours

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovia.centerselection.presence.Center.TradingHours
import com.jalrovia.common.date.DateFormatter
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.model.BaseTile.NavDestination
import com.jalrovia.tile.ui.TileViewHolder
import com.jalrovia.tile.ui.TileViewHolderFactory
import com.jalrovia.today.ui.R
import com.jalrovia.today.ui.databinding.OpeningHoursTileBinding

/**
 * Tile that represents the opening and closing times of a center.
 */
class OpeningHoursTile(
    private val tradingHours: TradingHours,
    private val features: List<String>,
    override val navDestination: NavDestination
) : BaseTile() {
    override val important: Boolean = true

    override val viewHolderFactory:
            TileViewHolderFactory<OpeningHoursTile, TileViewHolder<OpeningHoursTile>> =

        TileViewHolderFactory(R.layout.openinghours_tile_item, OpeningHoursTileBinding::inflate)

    /**
     * Both times go through the same formatter before filling the title's two placeholders.
     */
    fun getTitle(context: Context): CharSequence =
        context.getString(
            R.string.tile_openinghours_title,
            DateFormatter.TimeFormatter.formatTime(tradingHours.opening),
            DateFormatter.TimeFormatter.formatTime(tradingHours.closing)
        )

    fun getDescription(context: Context): CharSequence {
        // The feature key must match exactly, including case. Any other feature list, including an
        // empty one, gets the DEFAULT text.
        val stringResId =
            if (features.contains(Description.LATE_NIGHT_DINING.key)) {
                Description.LATE_NIGHT_DINING.stringResId
            } else {
                Description.DEFAULT.stringResId
            }
        return context.getString(stringResId)
    }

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
     * Both branches reduce to navDestination equality, the same check equals makes.
     */
    override fun isContentEqual(other: Any?): Boolean = if (navDestination != (other as OpeningHoursTile).navDestination) false else equals(other)

    /**
     * Only LATE_NIGHT_DINING's key is looked up. DEFAULT's key is never matched.
     */
    enum class Description(val key: String, @StringRes val stringResId: Int) {
        LATE_NIGHT_DINING("Late Night Dining", R.string.tile_openinghours_shop_and_dine),
        DEFAULT("Default Description", R.string.tile_openinghours_store_hours_vary)
    }
}
