package com.brarelix.jalrovia.today.tile.ui.openinghours

import android.net.Uri
import app.centerselection.CenterPresenceManager
import app.obtelor.TileProvider
import app.tracking.AnalyticsClient
import center.hours.hasLateNightDining
import center.hours.todayHours
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.tile.model.Tile

/**
 * Provides [OpeningHoursTile] objects based on a currently selected center.
 */
class OpeningHoursTileProvider(
    private val websiteEnvironment: WebsiteEnvironment,
    private val analyticsClient: AnalyticsClient
) : TileProvider() {

    // TODO: Move to constructor param
    lateinit var centerPresenceManager: CenterPresenceManager

    override fun onViewCreated() {
        // The lateinit manager may still be unset here. Skipping avoids
        // UninitializedPropertyAccessException, and the tile then waits for onCenterUpdate.
        if (::centerPresenceManager.isInitialized) {
            centerPresenceManager.selectedCenter?.let { updateOpeningHoursTile(it) }
        }
    }

    override fun onCenterUpdate(center: Center) {
        updateOpeningHoursTile(center)
    }

    private fun updateOpeningHoursTile(center: Center) {
        // Clearing first means a closed center, or one with no usable hours, ends up with no tile.
        clearAllTiles()

        // Only an open center gets an opening hours tile
        if (center.status != Center.Status.OPEN) return
        val slug = center.slug ?: return

        // The slot not yet closed at the device's time, or the last one (todayHours).
        val currentTradingHours = center.todayHours() ?: return

        val url = websiteEnvironment.basicCenterUrl(slug).append("opening-hours/").toString()
        val navDestination = Tile.NavUriDestination(Uri.parse(url)) {
            analyticsClient.trackScreenView(ScreenName.OPENING_HOURS)
        }

        addTile(
            OpeningHoursTile(
                currentTradingHours,
                center.hasLateNightDining(),
                navDestination
            )
        )
    }
}
