/*
 * Keeps the user's current center and a short history of earlier choices in SharedPreferences, and
 * builds grouped center lists for a picker. getCenterOptions loads centers, ordered by distance
 * from a location or by name, keys them by slug and splits them by country. It returns a Triple
 * whose first list depends on region and showNearby: New Zealand centers, an empty list, or recent
 * centers topped up with the nearest ones. selectCenter pushes the outgoing slug onto the
 * comma-joined recent list that getCenterOptions reads back, and clearSelection wipes both stored
 * values.
 */
package com.brarelix.jalrovia.centerselection.change

import centers.CenterRepository
import regions.RegionSelectionManager

import android.content.SharedPreferences
import android.location.Location

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.storage.PreferenceOptionalDelegate

import io.reactivex.rxjava3.core.Single

internal class ChangeCenterManagerImpl(
    private val centerRepository: CenterRepository,
    private val regionSelectionManager: RegionSelectionManager,
    sharedPreferences: SharedPreferences,
) : ChangeCenterManager {
    private companion object {
        const val CURRENT_CENTER_SLUG = "CURRENT_CENTER_SLUG"
        const val RECENT_SELECTED_CENTER_SLUGS = "RECENT_SELECTED_CENTER_SLUGS"
    }

    override var currentCenterSlug: String? by PreferenceOptionalDelegate.String(sharedPreferences, CURRENT_CENTER_SLUG)
    /**
     * One comma-joined string ordered oldest to newest, because selectCenter appends the outgoing
     * slug at the end and drops from index 0.
     */
    private var recentSelectedCenterSlugs: String? by PreferenceOptionalDelegate.String(sharedPreferences, RECENT_SELECTED_CENTER_SLUGS)

    /**
     * Evaluated once, on first use, from the region at that moment; it caps the list that
     * buildPreferredCenters returns.
     */
    private val maxPreferredCentreLimit: Int by lazy {
        when (regionSelectionManager.region) {
            Region.Australia -> 4
            Region.NewZealand -> 5
        }
    }

    /**
     * Null when nothing is stored, so callers must handle a missing history; "a,b" becomes ["a",
     * "b"].
     */
    private val recentSlugs: List<String>?
        get() = recentSelectedCenterSlugs?.split(",")

    /**
     * Each center gets a null distance so the result has the same shape as the nearby list, and it
     * is ordered by name.
     */
    private val allCentersSingle: Single<List<Pair<Center, Float?>>>
        get() =
            centerRepository
                .loadCenters()
                .A()
                .map { result ->
                    result.map { Pair(it, null) }.sortedBy { it.first.name }
                }

    /**
     * Only fills an empty selection, so it never replaces a center the user already chose.
     */
    override fun preselectCenter(slug: String) {
        if (currentCenterSlug == null) {
            currentCenterSlug = slug
        }
    }

    override fun getCenterOptions(
        location: Location?,
        showNearby: Boolean,
        preselectedSlug: String?
    ): Single<Triple<List<Pair<Center, Float?>>, List<Pair<Center, Float?>>, List<Pair<Center, Float?>>>> {
        // The distance-ordered list needs both a location and showNearby; if either is missing,
        // centers are ordered by name.
        val centersSingle = if (location == null || !showNearby) {
            allCentersSingle
        } else {
            getNearbyCentersSingle(location)
        }

        return centersSingle
            .map { result -> result.filter { it.first.slug != null }.associateBy { it.first.slug!! } } // Converts to map keyed by slug, skipping centers without one
            .map { result ->
                val ausCenters = result.values.filter { it.first.country == Center.Country.AUSTRALIA }
                val nzCenters = result.values.filter { it.first.country == Center.Country.NEW_ZEALAND }
                when {
                    // NZ only
                    regionSelectionManager.region == Region.NewZealand -> {
                        // For New Zealand the first list holds New Zealand centers and the second
                        // holds Australian ones, whatever showNearby is.
                        Triple(nzCenters, ausCenters, emptyList())
                    }

                    // All centers only
                    !showNearby -> {
                        Triple(emptyList(), ausCenters, nzCenters)
                    }

                    // Preferred + recent + all nearby
                    else -> {
                        // Read once, because each access to the getter splits the stored string
                        // again.
                        val recentSlugsCopy = recentSlugs

                        var recentCentersCopy = mutableListOf<Pair<Center, Float?>>()
                        // Keeps the stored order, skipping the preselected slug and any slug
                        // missing from the loaded centers; stored "a,b,c" with preselected "b" and
                        // no loaded "c" gives [a].
                        recentSlugsCopy?.map { recentSlug ->
                            if (preselectedSlug == null || preselectedSlug != recentSlug) {
                                result[recentSlug]?.let {
                                    recentCentersCopy.add(it)
                                }
                            }
                        }

                        // With a location the recent list is topped up with the nearest Australian
                        // centers; without one it is only sorted by name.
                        recentCentersCopy =
                            if (location != null) {
                                // Here ausCenters is in distance order, because this branch is
                                // reached only through the nearby path.
                                buildPreferredCenters(preselectedSlug, recentCentersCopy, recentSlugsCopy, ausCenters)
                            } else {
                                // Alphabetically sort if no location access
                                if (recentCentersCopy.size > 1) {
                                    recentCentersCopy.sortBy { it.first.name }
                                }

                                recentCentersCopy
                            }

                        Triple(recentCentersCopy, ausCenters, nzCenters)
                    }
                }
            }
    }

    /**
     * A first selection only sets the current slug; choosing the current center again changes
     * nothing.
     */
    override fun selectCenter(nextSlug: String) {
        val currentSlug = currentCenterSlug

        // First selection - first time setup, don't include in recent so it doesn't show in last list
        if (currentSlug != null) {
            // Different slug, update recent
            if (currentSlug != nextSlug) {
                // With no stored history, the new history holds only the outgoing slug.
                var newRecentSlugsString: String? = currentSlug

                // Remove the next center from the recent list and add the current one as the most recent
                recentSlugs?.let { currentRecent ->
                    val mutableCurrentRecent = currentRecent.toMutableList()
                    // Removing the incoming slug first keeps the chosen center out of its own
                    // history.
                    mutableCurrentRecent.remove(nextSlug)

                    // Handle a maximum of 3
                    if (mutableCurrentRecent.size == 3) {
                        mutableCurrentRecent.removeAt(0)
                    }

                    mutableCurrentRecent.add(currentSlug)
                    newRecentSlugsString = mutableCurrentRecent.joinToString(",")
                }

                recentSelectedCenterSlugs = newRecentSlugsString
            } else {
                // Already on this center
                return
            }
        }

        currentCenterSlug = nextSlug
    }

    override fun clearSelection() {
        currentCenterSlug = null
        recentSelectedCenterSlugs = null
    }

    /**
     * Only latitude and longitude are set, which is all distanceTo reads here.
     */
    internal fun createLocation(latDeg: Double, lngDeg: Double): Location {
        return Location("").apply {
            latitude = latDeg
            longitude = lngDeg
        }
    }

    /**
     * Centers missing a slug or a coordinate are dropped; the rest are paired with their distance
     * in meters and sorted nearest first.
     */
    private fun getNearbyCentersSingle(location: Location): Single<List<Pair<Center, Float?>>> {
        return centerRepository
            .loadCenters()
            .A()
            .map { result ->
                result.mapNotNull { center ->
                    val slug = center.slug
                    val lat = center.latitude
                    val lng = center.longitude
                    if (slug == null || lat == null || lng == null) {
                        return@mapNotNull null
                    }

                    val centerLocation = createLocation(lat, lng)
                    val distanceM = location.distanceTo(centerLocation)

                    Pair(center, distanceM)
                }.sortedBy { it.second }
            }
    }

    private fun buildPreferredCenters(
        preselectedSlug: String?,
        centers: MutableList<Pair<Center, Float?>>,
        slugs: List<String>?,
        nearestCentersList: List<Pair<Center, Float?>>
    ): MutableList<Pair<Center, Float?>> {
        // Negative when there are already more recent centers than the limit, so the loop below
        // adds nothing.
        val availableSlotSize = maxPreferredCentreLimit - centers.size
        var availableSlots = availableSlotSize

        var i = 0
        while (availableSlots > 0 && i < nearestCentersList.size) {
            val nearestCenter = nearestCentersList[i]

            val nearbySlug = nearestCenter.first.slug

            // Only add centers that are neither recent nor preselected
            val hasNoRecentSlugs = slugs == null || slugs.isEmpty()
            // Skips nearby centers that are already recent or preselected, so no center appears
            // twice.
            val isNotRecent = hasNoRecentSlugs || !slugs.contains(nearbySlug)
            val isNotPreselected = preselectedSlug == null || preselectedSlug != nearbySlug

            if (isNotRecent && isNotPreselected) {
                centers.add(nearestCenter)
                availableSlots--
            }
            i++
        }

        // Ensure center list is sorted by distance
        if (centers.size > 1) {
            // Recent entries carry the distances from the nearby load, so the merged list is
            // ordered nearest first.
            centers.sortBy { it.second }
        }

        // When the recent list exceeded the limit, only the first entries are kept; with the
        // Australia limit of 4 and five entries, the four nearest are returned.
        return if (availableSlotSize < 0) centers.subList(0, maxPreferredCentreLimit) else centers
    }
}
