/*
 * Base for center selection sources: clearing goes to ChangeCenterManager, and the current center
 * slug comes from that manager or else from the default region.
 */
package app.centerselection

import app.centerselection.store.ChangeCenterManager
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.location.presence.Presence

internal abstract class AbstractCenterPresenceSource(
    private val changeCenterManager: ChangeCenterManager,
    private val regionSelectionManager: RegionSelectionManager,
) : CenterPresenceSource {

    private var presence: Presence? = null

    override fun getPresence(): Presence? {
        return presence
    }

    override fun clearSelection() {
        changeCenterManager.clearSelection()
    }

    override fun getCenterSlug(): String {
        // When the manager holds no slug, the default region's defaultCenterSlug is used, so
        // callers always get a slug.
        return changeCenterManager.getCurrentCenterSlug2() ?: regionSelectionManager.getDefaultRegion().defaultCenterSlug
    }

}
