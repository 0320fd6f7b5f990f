/*
 * Builds the lists of centers a user can choose from and records which center is current. Centers
 * from the repository store are paired with a distance from the given location, or with null and
 * sorted by title, and then indexed by slug in that order. observeCentersForSelection splits that
 * index into a preferred list and a full list. The current slug and a comma-joined list of recent
 * slugs are kept in SharedPreferences through delegates. changeCenter writes both values, and
 * observeCentersForSelection reads the recents, so earlier selections shape later results.
 */
package com.jalrovia.centerselection.change

import android.content.SharedPreferences
import android.location.Location
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.centerselection.presence.CenterRepository
import com.jalrovia.common.Region
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.common.storage.PreferenceOptionalDelegate
import io.reactivex.functions.Function
import io.reactivex.r

class ChangeCenterManagerImpl(
    private val centerRepository: CenterRepository,
    private val regionSelectionManager: RegionSelectionManager,
    sharedPreferences: SharedPreferences,
) : ChangeCenterManager {
    /**
     * Stored under CURRENT_CENTER_SLUG; clearCurrentCenter sets it to null.
     */
    override var currentCenterSlug: String? by PreferenceOptionalDelegate.String(
        sharedPreferences,
        CURRENT_CENTER_SLUG,
    )

    /**
     * Comma-joined slugs of earlier current centers, oldest first; changeCenter keeps it at
     * MAX_RECENTS entries or fewer.
     */
    private var recentSelectedCenterSlugs by PreferenceOptionalDelegate.String(
        sharedPreferences,
        RECENT_SELECTED_CENTER_SLUGS,
    )

    /**
     * Worked out once on first use, so a later region change does not affect this instance; the
     * when has no else branch, so it must cover every Region.
     */
    private val maxPreferredCentreLimit by lazy {
        when (regionSelectionManager.currentRegion()) {
            Region.Australia -> AU_MAX_CENTER_LIMIT
            Region.NewZealand -> NZ_MAX_CENTER_LIMIT
        }
    }

    // Pick N centers from nearby centers
    private fun pickCenters(
        currentCenterSlug: String?,
        preferredCenters: MutableList<Pair<Center, Float?>>,
        recentSelectedCenterSlugs: List<String>?,
        nearbyCenters: List<Pair<Center, Float?>>,
    ): MutableList<Pair<Center, Float?>> {
        // Free slots left after the recent centers. For example, with the Australian limit of 4
        // and one recent center, up to 3 nearby centers are added; the value is negative only when
        // there are more recent centers than the limit.
        val size = maxPreferredCentreLimit - preferredCenters.size
        var index = 0
        var pickCount = 0

        // Fill the remaining slots with nearby centers that are neither recently selected nor the current one
        while (pickCount < size && index < nearbyCenters.size) {
            val nearbyCenter = nearbyCenters[index++]
            val nearbyCenterSlug = nearbyCenter.first.slug

            // Skips nearby centers that already appear as recent ones, so no center is listed
            // twice.
            val isNotPreferredCenter = recentSelectedCenterSlugs.isNullOrEmpty() ||
                !recentSelectedCenterSlugs.contains(
                    nearbyCenterSlug,
                )
            // Here currentCenterSlug is the slug the caller passes as the user's selection, which
            // is kept out of the picks.
            val isNotCurrentCenter = (currentCenterSlug == null || currentCenterSlug != nearbyCenterSlug)

            if (isNotPreferredCenter && isNotCurrentCenter) {
                preferredCenters.add(nearbyCenter)
                pickCount += 1
            }
        }
        // Merges recent and nearby centers into one order by ascending distance; compareValues
        // puts null distances first.
        if (preferredCenters.size > 1) {
            preferredCenters.sortWith(DistanceComparator())
        }
        // When the recent centers alone exceed the limit, the sorted list is cut to its first
        // maxPreferredCentreLimit entries, as a view over preferredCenters.
        return if (size < 0) {
            preferredCenters.subList(0, maxPreferredCentreLimit)
        } else {
            preferredCenters
        }
    }

    /**
     * Pairs every center with a null distance and orders them by title through CenterPairMapper.
     */
    private fun observeCentersByTitle(): r<List<Pair<Center, Float?>>> =
        centerRepository.centerStore().observeCenters().o(CenterPairMapper)

    /**
     * Drops centers that lack a slug, latitude or longitude, pairs the rest with their distance in
     * meters from location, and orders them nearest first.
     */
    private fun observeCentersByDistance(location: Location): r<List<Pair<Center, Float?>>> =
        centerRepository.centerStore().observeCenters()
            .o { centers: List<Center> ->
                centers.mapNotNull { center ->
                    if (center.slug != null && center.latitude != null && center.longitude != null) {
                        center to location.distanceTo(
                            center.latitude!!.createLocation(
                                center.longitude!!,
                            ),
                        )
                    } else {
                        null
                    }
                }.sortedWith(ScoredCenterComparator())
            }

    override fun observeCentersForSelection(
        location: Location?,
        loadPreferredCenters: Boolean,
        addToUserSelectedCenterSlugList: String?,
    ): r<Pair<List<Pair<Center, Float?>>, List<Pair<Center, Float?>>>> {
        // Distance order is used only when there is a location and preferred centers are wanted;
        // otherwise centers come in title order.
        val centersObservable = if (location != null && loadPreferredCenters) {
            observeCentersByDistance(location)
        } else {
            observeCentersByTitle()
        }

        // CenterSlugIndexMapper keeps the incoming order, so allCenters below stays in distance or
        // title order.
        return centersObservable
            .o(CenterSlugIndexMapper)
            .o { centerIndex ->
                val allCenters = centerIndex.values.toList()
                val isNewZealand = regionSelectionManager.currentRegion() == Region.NewZealand

                // The result is (preferred, all). For New Zealand every center goes in the first
                // list and the second list is empty; when preferred centers are not wanted, the
                // first list is empty.
                if (!loadPreferredCenters || isNewZealand) {
                    if (isNewZealand) {
                        allCenters to emptyList()
                    } else {
                        emptyList<Pair<Center, Float?>>() to allCenters
                    }
                } else {
                    var recentSelectedCenters =
                        mutableListOf<Pair<Center, Float?>>()

                    // Pick the recent selected centers excluding user selected one
                    val recentCenterSlugs = recentCenterSlugList
                    // Recent slugs that are missing from the index are skipped; in distance mode
                    // this includes centers without coordinates.
                    recentCenterSlugs?.forEach { centerSlug ->
                        if (addToUserSelectedCenterSlugList == null || addToUserSelectedCenterSlugList != centerSlug) {
                            // Find the matching center and add to recent selected list
                            centerIndex[centerSlug]?.let {
                                recentSelectedCenters.add(
                                    it,
                                )
                            }
                        }
                    }

                    // With a location, the recents are topped up with the nearest centers up to
                    // the region limit, and the selected slug is passed as the center to leave
                    // out.
                    if (location != null) {
                        recentSelectedCenters =
                            pickCenters(
                                addToUserSelectedCenterSlugList,
                                recentSelectedCenters,
                                recentCenterSlugs,
                                allCenters,
                            )
                    } else {
                        // we want to sort recently selected centres by center name for users when location is not enabled
                        if (recentSelectedCenters.size > 1) {
                            recentSelectedCenters.sortWith(CenterRankComparator())
                        }
                    }

                    recentSelectedCenters to allCenters
                }
            }
    }

    private val recentCenterSlugList: List<String>?
        get() = recentSelectedCenterSlugs?.split(",")

    /**
     * Example: with recents a,b,c, current d and next e, the recents become b,c,d and the current
     * becomes e. With next b, b is removed first, giving a,c,d. Choosing the current slug again
     * changes nothing.
     */
    override fun changeCenter(nextSlug: String) {
        currentCenterSlug?.let { nonNullCurrentCenterSlug ->
            if (nonNullCurrentCenterSlug == nextSlug) {
                return
            }
            val centers = recentCenterSlugList?.toMutableList()?.apply {
                remove(nextSlug)
                if (size == MAX_RECENTS) {
                    removeAt(0)
                }
                add(nonNullCurrentCenterSlug)
            }
            // When no recents are stored yet, the list starts with just the outgoing slug.
            recentSelectedCenterSlugs = centers?.joinToString(",") ?: nonNullCurrentCenterSlug
        }
        // With no current center, nothing is added to the recents; only the new slug is stored.
        currentCenterSlug = nextSlug
    }

    /**
     * Clears both stored values, so the next changeCenter records no recent slug.
     */
    override fun clearCurrentCenter() {
        currentCenterSlug = null
        recentSelectedCenterSlugs = null
    }

    private object CenterSlugIndexMapper : Function<List<Pair<Center, Float?>>, Map<String, Pair<Center, Float?>>> {
        override fun apply(centers: List<Pair<Center, Float?>>): Map<String, Pair<Center, Float?>> {
            // The capacity is 1.5 times the list size with a floor of 16; for example, 10 centers
            // give 16 and 20 give 30. Centers without a slug are dropped, and for duplicate slugs
            // the last pair wins but keeps the first one's position.
            val mapCapacity = (centers.size * 1.5).toInt().coerceAtLeast(16)
            return centers.filter { (center, _) -> center.slug != null }
                .associateByTo(LinkedHashMap(mapCapacity)) { (center, _) -> center.slug!! }
        }
    }

    // Without a location there is no distance, so centers are ordered by title
    private object CenterPairMapper : Function<List<Center>, List<Pair<Center, Float?>>> {
        override fun apply(centers: List<Center>): List<Pair<Center, Float?>> =
            centers.map { Pair<Center, Float?>(it, null) }
                .sortedWith(CenterOrderComparator())
    }

    /**
     * Orders pairs by ascending distance, with null before any number; the casts expect every
     * element to be a Pair of Center and nullable Float.
     */
    private class ScoredCenterComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val centerA = a as Pair<Center, Float?>
            val centerB = b as Pair<Center, Float?>
            return compareValues(centerA.second, centerB.second)
        }
    }

    /**
     * Orders pairs by center title using compareValues.
     */
    private class CenterOrderComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val centerA = a as Pair<Center, Float?>
            val centerB = b as Pair<Center, Float?>
            return compareValues(centerA.first.title, centerB.first.title)
        }
    }

    /**
     * Uses the same title ordering as CenterOrderComparator; it sorts recent centers when no
     * location is given.
     */
    private class CenterRankComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val centerA = a as Pair<Center, Float?>
            val centerB = b as Pair<Center, Float?>
            return compareValues(centerA.first.title, centerB.first.title)
        }
    }

    /**
     * Uses the same distance ordering as ScoredCenterComparator; pickCenters uses it.
     */
    private class DistanceComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val centerA = a as Pair<Center, Float?>
            val centerB = b as Pair<Center, Float?>
            return compareValues(centerA.second, centerB.second)
        }
    }

    /**
     * Builds a Location from this latitude and the given longitude so that distanceTo can measure
     * the distance to a center.
     */
    fun Double.createLocation(longitude: Double): Location = Location("").also {
        it.latitude = this
        it.longitude = longitude
    }

    private companion object {
        private const val CURRENT_CENTER_SLUG = "CURRENT_CENTER_SLUG"
        private const val RECENT_SELECTED_CENTER_SLUGS = "RECENT_SELECTED_CENTER_SLUGS"
        /**
         * MAX_RECENTS caps the stored recents, and the two region limits cap the preferred list in
         * pickCenters.
         */
        private const val MAX_RECENTS = 3
        private const val AU_MAX_CENTER_LIMIT = 4
        private const val NZ_MAX_CENTER_LIMIT = 5
    }
}
