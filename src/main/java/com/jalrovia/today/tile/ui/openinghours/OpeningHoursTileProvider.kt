package com.jalrovia.today.tile.ui.openinghours

import android.net.Uri
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.ScreenName
import com.jalrovia.centerselection.network.WebsiteEnvironment
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.centerselection.presence.Center.TradingHours
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.CenterPresenceUtils
import com.jalrovia.location.presence.Presence
import com.jalrovia.tile.model.BaseTile.NavDestination
import com.jalrovia.tile.model.TileProvider
import org.threeten.bp.LocalTime

/**
 * Provides [OpeningHoursTile] objects based on a currently selected center.
 */
class OpeningHoursTileProvider(
    private val websiteEnvironment: WebsiteEnvironment,
    private val analyticsClient: AnalyticsClient
) : TileProvider<OpeningHoursTile>() {

    // TODO: Move to constructor param
    lateinit var centerPresenceManager: CenterPresenceManager

    override fun onViewCreated() {
        // The lateinit manager may still be unset here. Skipping avoids
        // UninitializedPropertyAccessException, and the tile then waits for onCenterUpdate.
        if (::centerPresenceManager.isInitialized) {
            centerPresenceManager.getCurrentCenterPresence()?.let { updateOpeningHoursTile(it) }
        }
    }

    override fun onCenterUpdate(centerPresence: Pair<Center, Presence?>) {
        updateOpeningHoursTile(centerPresence)
    }

    private fun updateOpeningHoursTile(centerPresence: Pair<Center, Presence?>) {
        // Clearing first means a closed center, or one with no usable hours, ends up with no tile.
        clearAllTiles()

        val center = CenterPresenceUtils.getCenter(centerPresence)

        // Only an open center gets an opening hours tile
        if (center.status != Center.Status.OPEN) return

        // LocalTime.now() reads the device's default time zone.
        val now = LocalTime.now()

        // Hidden entries are left out.
        // The closing times are used as a tiebreaker for sorting this list
        val sortedTradingHours = center.tradingHours.filterNot(TradingHours::isHidden)
            .sortedWith(ClosingTimeTieBreaker(OpeningTimeComparator()))

        val currentTradingHours = sortedTradingHours
            .find { now.I(it.closing) || now == it.closing || it == sortedTradingHours.last() }
            ?: return

        val url = websiteEnvironment.centerUrl(center).append("opening-hours/").toString()
        val navDestination = NavDestination(Uri.parse(url)) {
            analyticsClient.trackScreenView(ScreenName.OPENING_HOURS)
        }

        addTile(
            OpeningHoursTile(
                currentTradingHours,
                center.features,
                navDestination
            )
        )
    }

    class OpeningTimeComparator : Comparator<TradingHours> {
        override fun compare(o1: TradingHours, o2: TradingHours) = compareValues(o1.opening, o2.opening)
    }

    /**
     * Wraps any comparator and only consults closing times when it reports a tie.
     */
    class ClosingTimeTieBreaker(
        private val comparator: Comparator<TradingHours>
    ) : Comparator<TradingHours> {
        override fun compare(o1: TradingHours, o2: TradingHours): Int {
            // First use comparator to order opening times for us
            val openTimeCompareResult = comparator.compare(o1, o2)

            // Use the closing time as a tie breaker when two openings are the same time.
            return if (openTimeCompareResult == 0) {
                compareValues(o1.closing, o2.closing)
            } else {
                openTimeCompareResult
            }
        }
    }
}
