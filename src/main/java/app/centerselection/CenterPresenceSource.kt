package app.centerselection

import com.brarelix.jalrovia.location.presence.Presence

/**
 * Where the selected centre's slug and a known presence come from.
 */
interface CenterPresenceSource {

    /** A presence set explicitly, or null to determine it from the device location. */
    fun getPresence(): Presence?

    /** The selected centre's slug, or the region's default centre. */
    fun getCenterSlug(): String

    /** Forgets the selected and the recent centres. */
    fun clearSelection()
}
