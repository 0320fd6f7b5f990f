/*
 * Shows a single "view more" tile that links to the selected center's whats-happening page. The
 * tile is rebuilt on each center update, or on view creation when a center is already selected.
 * Tapping the tile's destination records a screen view.
 */
package app.velronor.today

import android.net.Uri
import app.centerselection.CenterPresenceManager
import app.obtelor.TileProvider
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.tile.model.Tile

class VelroNorPresenter(
    private val websiteEnvironment: WebsiteEnvironment,
    private val analyticsClient: AnalyticsClient
) : TileProvider() {
    /**
     * Must be assigned from outside after construction. onViewCreated checks it before use.
     */
    lateinit var centerPresenceManager: CenterPresenceManager

    private fun addViewMoreTile(center: Center) {
        // Clearing first keeps at most one tile. A center without a slug leaves the list empty.
        clearAllTiles()
        center.slug?.let {
            // The page path is appended to the center's base URL, which is built from its slug.
            val centerRoot = websiteEnvironment.basicCenterUrl(it).append("whats-happening/")
            val centerRootUri = Uri.parse(centerRoot.toString())
            // The destination's callback records the whats-happening screen view when the tile is
            // used.
            addTile(ViewMoreTile(Tile.NavUriDestination(centerRootUri) { trackViewMoreClick() }))
        }
    }

    private fun trackViewMoreClick() = analyticsClient.trackScreenView(ScreenName.WHATS_HAPPENING)

    override fun onCenterUpdate(center: Center) {
        addViewMoreTile(center)
    }

    override fun onViewCreated() {
        // centerPresenceManager is set after construction and may not be available yet
        if (::centerPresenceManager.isInitialized) {
            centerPresenceManager.selectedCenter?.let {
                addViewMoreTile(it)
            }
        }
    }

    companion object
}
