/*
 * Offers at most one "view more" tile that links to the current center's what's happening web
 * page. Both center updates and view creation rebuild it through loadTile. centerPresenceManager
 * has to be assigned from outside before onViewCreated, or that call shows nothing.
 */
package com.brarelix.jalrovia.velronor

import app.tracking.AnalyticsClient
import android.net.Uri
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileProvider
import presence.CenterPresenceManager

class ViewMoreTileProvider(
    private val websiteEnvironment: WebsiteEnvironment,
    private val analyticsClient: AnalyticsClient
) : TileProvider() {
    lateinit var centerPresenceManager: CenterPresenceManager

    private fun loadTile(center: Center) {
        // Clearing first keeps the tile count at one; a center without a code leaves no tile.
        clearAllTiles()
        center.code?.let {
            // The environment's URL for the center code gets "whats-happening/" appended.
            val url = websiteEnvironment.urlFor(it).append("whats-happening/").toString()
            val uri = Uri.parse(url)
            // The callback handed to the action tracks a what's happening screen view.
            val navDestination = Tile.NavigateAction(uri) {
                analyticsClient.trackScreenView(ScreenName.WHATS_HAPPENING)
            }
            addTile(ViewMoreTile(navDestination))
        }
    }

    override fun onCenterUpdate(center: Center) {
        loadTile(center)
    }

    override fun onViewCreated() {
        // Guards against an unassigned manager, which would otherwise throw.
        if (::centerPresenceManager.isInitialized) {
            centerPresenceManager.currentCenter()?.let {
                loadTile(it)
            }
        }
    }

    companion object
}
