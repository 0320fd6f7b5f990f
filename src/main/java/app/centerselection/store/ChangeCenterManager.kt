package app.centerselection.store

import android.location.Location
import com.brarelix.jalrovia.centerselection.presence.Center
import io.reactivex.rxjava3.core.Single

/**
 * The user's current centre (its slug, kept across launches), the recently selected centres, and
 * the centre lists offered for selection.
 */
interface ChangeCenterManager {

    /** Sets [slug] as the current centre unless one is already set. */
    fun setDefaultCenterSlug(slug: String)

    fun getCurrentCenterSlug2(): String?

    /**
     * The centres offered for selection, each with its distance from [location] (null when
     * unknown), as three groups: the suggestions, the centres by state and the other country's.
     */
    fun loadCenterGroups(
        location: Location?,
        isLocationEnabled: Boolean,
        currentCenterSlug: String?
    ): Single<Triple<List<Pair<Center, Float?>>, List<Pair<Center, Float?>>, List<Pair<Center, Float?>>>>

    /** Makes [nextSlug] the current centre; the previous one moves to the recent centres. */
    fun selectCenter(nextSlug: String)

    /** Forgets the current and the recent centres. */
    fun clearSelection()
}
