/*
 * Keeps the current center slug and a comma-separated list of recently selected slugs in
 * SharedPreferences, and builds grouped center lists from the first center list the repository
 * emits. loadCenterGroups uses distance order when it has a location and location is enabled,
 * otherwise title order. It then keys centers by slug, splits them by country and builds a recent
 * group from the stored slugs, which append tops up with nearby Australian centers when a location
 * exists. selectCenter pushes the outgoing current slug onto the recent list; clearSelection wipes
 * both preferences.
 */
package app.centerselection.store

import android.content.SharedPreferences
import android.location.Location
import app.centerselection.CenterRepository
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.storage.PreferenceOptionalDelegate
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/*
Stores center selection, centers are loaded by distance from an existing centers list
 */
internal class CenterSelectionStoreImpl(
    private val centerRepository: CenterRepository,
    private val regionSelectionManager: RegionSelectionManager,
    sharedPreferences: SharedPreferences
) : ChangeCenterManager {

    /** The slug for the current center. */
    private val currentCenterSlugPref =
        PreferenceOptionalDelegate.String(sharedPreferences, "CURRENT_CENTER_SLUG")
    /**
     * Reads and writes of this property go through currentCenterSlugPref under the key
     * CURRENT_CENTER_SLUG; null stands for no selection, as setDefaultCenterSlug and
     * clearSelection treat it.
     */
    private var currentCenterSlug by currentCenterSlugPref

    /** A csv representation of a recently selected list of centers. */
    private val recentSelectedCenterSlugsPref =
        PreferenceOptionalDelegate.String(sharedPreferences, "RECENT_SELECTED_CENTER_SLUGS")
    /**
     * Stored oldest first: selectCenter appends the outgoing slug at the end and drops index 0
     * when the list is full.
     */
    private var recentSelectedCenterSlugs by recentSelectedCenterSlugsPref

    /**
     * Lazy, so the region is read once on first use and a later region change does not alter the
     * limit for this instance; only append reads it, and append runs only outside the New Zealand
     * branch of loadCenterGroups.
     */
    private val maxRecentCount: Int by lazy {
        when (regionSelectionManager.selectedRegion()) {
            Region.Australia -> 4
            Region.NewZealand -> 5
        }
    }

    /**
     * Builds a Location carrying only the given coordinates, so DistanceCenterMapper can measure
     * to each center with Location.distanceTo.
     */
    fun createLocation(latitude: Double, longitude: Double): Location {
        return Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
    }

    /**
     * A single that returns all centers sorted by title.
     */
    private fun allCentersSorted(): Single<List<Pair<Center, Float?>>> {
        // firstOrError takes only the first list the repository emits and fails if the stream
        // completes without one; every center is kept with a null distance and ordered by title.
        return centerRepository.observeCenters().firstOrError().map(CentersToPairs)
    }

    /**
     * A single that returns a list of nearby centers relative to the provided location.  Centers are
     * sorted by distance, closest to farthest.
     */
    private fun nearbyCenters(location: Location): Single<List<Pair<Center, Float?>>> {
        // Same first-emission rule; DistanceCenterMapper attaches the distance in meters from
        // location and orders closest first.
        return centerRepository.observeCenters().firstOrError().map(DistanceCenterMapper(location, this))
    }

    /**
     * Max number of recent centers allowed in the collection
     */
    @JvmName("maxRecentCountValue")
    private fun getMaxRecentCount(): Int {
        return maxRecentCount
    }

    /**
     * csv list of recently selected centers
     */
    private fun getRecentSelectedCenterSlugs2(): String? {
        return recentSelectedCenterSlugs
    }

    /**
     * Sets the pref
     */
    @JvmName("storeRecentSelectedCenterSlugs")
    private fun setRecentSelectedCenterSlugs(slugs: String?) {
        recentSelectedCenterSlugs = slugs
    }

    /**
     * Recent selected center slugs as a list
     */
    private fun recentCenterSlugs(): List<String>? {
        // Splits the stored csv into slugs in stored order; returns null when nothing is stored,
        // which both callers treat like an empty list.
        return getRecentSelectedCenterSlugs2()?.split(",")
    }

    @JvmName("storeCurrentCenterSlug")
    fun setCurrentCenterSlug(slug: String?) {
        currentCenterSlug = slug
    }

    override fun setDefaultCenterSlug(slug: String) {
        // Only fills in a slug when none is stored, so an existing selection is never replaced.
        if (getCurrentCenterSlug2() == null) setCurrentCenterSlug(slug)
    }

    override fun getCurrentCenterSlug2(): String? {
        return currentCenterSlug
    }

    /**
     * The Triple is (primary group, Australian centers, New Zealand centers), except in the New
     * Zealand region where it is (New Zealand, Australian, empty). The currentCenterSlug
     * parameter, not the stored slug, is what gets excluded from the recent group.
     */
    override fun loadCenterGroups(
        location: Location?,
        isLocationEnabled: Boolean,
        currentCenterSlug: String?
    ): Single<Triple<List<Pair<Center, Float?>>, List<Pair<Center, Float?>>, List<Pair<Center, Float?>>>> {
        // With location enabled but no location, centers come in title order and the recent group
        // is later sorted by title instead of being filled by append.
        return (if (location != null && isLocationEnabled) {
            nearbyCenters(location)
        } else {
            allCentersSorted()
        })
            .map(CentersByIdMap)
            .map { centersBySlug ->
                val allAustraliaCenters = centersBySlug.values
                    .toList()
                    .filter { pair ->
                        pair.first.country == Center.Country.AUSTRALIA
                    }
                // Like the Australian list, this keeps the map's distance or title order; a center
                // whose country is neither Australia nor New Zealand lands in no list.
                val allNewZealandCenters = centersBySlug.values
                    .toList()
                    .filter { pair ->
                        pair.first.country == Center.Country.NEW_ZEALAND
                    }

                when {
                    // The region check comes first, so in New Zealand no recent group is built,
                    // whatever the location state.
                    regionSelectionManager.selectedRegion() == Region.NewZealand -> Triple(
                            allNewZealandCenters,
                            allAustraliaCenters,
                            emptyList()
                        )
                    // This branch wins before append, so a location passed in with location
                    // disabled is ignored and the primary group is empty.
                    !isLocationEnabled -> Triple(
                            emptyList(),
                            allAustraliaCenters,
                            allNewZealandCenters
                        )
                    else -> {

                        val recentSlugs = recentCenterSlugs()

                        // Recent slugs whose center is absent from the map, such as one dropped
                        // for lacking coordinates, vanish silently; survivors keep stored order,
                        // oldest first.
                        var recentSelectedCenters = recentSlugs
                            ?.filter { slug ->
                                currentCenterSlug == null || currentCenterSlug != slug
                            }
                            ?.mapNotNull { slug ->
                                centersBySlug[slug]
                            }
                            ?.toMutableList()
                            ?: mutableListOf()

                        // Example with max 4: stored recents A,B and current C give [A,B]; append
                        // adds at most the 2 nearest Australian centers that are neither recent
                        // nor current, then sorts all by distance.
                        if (location != null) {
                            recentSelectedCenters = append(
                                currentCenterSlug,
                                recentSelectedCenters,
                                recentSlugs,
                                allAustraliaCenters
                            )
                        } else {
                            // Without a location there are no distances, so the recent centers are
                            // reordered by title.
                            if (recentSelectedCenters.size > 1)
                                recentSelectedCenters.sortWith(CenterRankSortComparator)
                        }

                        Triple(
                            recentSelectedCenters,
                            allAustraliaCenters,
                            allNewZealandCenters
                        )

                    }
                }
            }
    }

    /**
     * Example: stored recents B,C,D and current A; selecting E removes nothing by slug, drops B as
     * oldest, appends A giving C,D,A, and makes E current. Reselecting the current slug changes
     * nothing; with no current slug only the new slug is stored.
     */
    override fun selectCenter(nextSlug: String) {
        getCurrentCenterSlug2()?.let { currentSlug ->
            if (currentSlug == nextSlug) return

            // update the recent selection
            setRecentSelectedCenterSlugs(
                recentCenterSlugs()
                    ?.toMutableList()
                    ?.apply {

                        /*
                        Working with a four center max
                         */
                        remove(nextSlug)
                        // Starting from 3 or fewer entries the list stays at 3 or fewer: a list of
                        // 3 loses its oldest entry before the outgoing slug is added, and removing
                        // nextSlug first keeps the new selection out of its own recent list.
                        if (size == 3) removeAt(0)
                        add(currentSlug)
                    }
                    ?.joinToString(",")
                    ?: currentSlug
            )
        }
        setCurrentCenterSlug(nextSlug)
    }

    /**
     * With both cleared, the next setDefaultCenterSlug call takes effect again.
     */
    override fun clearSelection() {
        setCurrentCenterSlug(null)
        setRecentSelectedCenterSlugs(null)
    }

    /**
     * compareValues puts null titles first.
     */
    private object CenterRankSortComparator : Comparator<Pair<Center, Float?>> {
        override fun compare(lhs: Pair<Center, Float?>, rhs: Pair<Center, Float?>): Int {
            return compareValues(lhs.first.title, rhs.first.title)
        }
    }

    /**
     * Fills [centers] up to the max recent count with centers that are neither recently nor
     * currently selected, then sorts by distance.
     */
    private fun append(
        currentCenterSlug: String?,
        centers: MutableList<Pair<Center, Float?>>,
        recentSlugs: List<String>?,
        recentSelectedCenters: List<Pair<Center, Float?>>
    ): MutableList<Pair<Center, Float?>> {
        var appended = 0
        var i = 0
        // end is how many centers may still be added; it goes negative when the recent list
        // already exceeds the max, and then the loop adds nothing.
        val end = getMaxRecentCount() - centers.size
        while (appended < end && i < recentSelectedCenters.size) {
            val centerSlug = recentSelectedCenters[i].first.slug
            // True when there are no stored recents, the stored list is empty, or it lacks this
            // slug; the recentSelectedCenters parameter holds the Australian list passed in by
            // loadCenterGroups.
            val wasNotRecentSelection = recentSlugs?.let {
                (it.isNotEmpty() && recentSlugs.contains(centerSlug))
            }?.not() ?: true
            val notSelected =
                if (currentCenterSlug == null)
                    true
                else
                    currentCenterSlug != centerSlug
            // make sure we 1. don't include the recent selection, and 2. current selection
            if (wasNotRecentSelection && notSelected) {
                centers.add(recentSelectedCenters[i])
                appended++
            }
            i++
        }

        if (centers.size > 1) {
            // Merges recents and added centers into one ascending distance order; compareValues
            // would put a null distance first.
            centers.sortWith(DistanceComparator)
        }
        // Example with max 4 and 6 recent centers: end is -2, nothing is appended, and the 4
        // closest come back as a subList view backed by centers.
        return if (end < 0) {
            centers.subList(0, getMaxRecentCount())
        } else {
            centers
        }
    }

    companion object

    private object DistanceComparator : Comparator<Pair<Center, Float?>> {
        override fun compare(lhs: Pair<Center, Float?>, rhs: Pair<Center, Float?>): Int {
            return compareValues(lhs.second, rhs.second)
        }
    }

    private object CentersByIdMap : Function<List<Pair<Center, Float?>>, Map<String, Pair<Center, Float?>>> {
        override fun apply(models: List<Pair<Center, Float?>>): Map<String, Pair<Center, Float?>> {
            // associateBy keeps insertion order, so values stay in distance or title order. A
            // duplicate slug keeps the last center. Centers with a null slug are skipped on either
            // path.
            return models.filter { it.first.slug != null }.associateBy { (center, _) ->
                center.slug!!
            }
        }
    }

    /**
     * Holds the store itself, under the name centerRepository, only to call createLocation for
     * each center.
     */
    private class DistanceCenterMapper constructor(
        private val location: Location,
        private val centerRepository: CenterSelectionStoreImpl
    ) : Function<List<Center>, List<Pair<Center, Float?>>> {
        override fun apply(centers: List<Center>): List<Pair<Center, Float?>> {
            // Centers lacking a slug or coordinates are dropped here, so on the distance path
            // every pair has a non-null distance.
            return centers.mapNotNull { center ->
                if (center.slug != null && center.latitude != null && center.longitude != null) {
                    center to location.distanceTo(
                        centerRepository.createLocation(
                            center.latitude,
                            center.longitude
                        )
                    )
                } else {
                    null
                }
            }.sortedWith(DistanceOrderComparator)
        }

        private object DistanceOrderComparator : Comparator<Pair<Center, Float?>> {
            override fun compare(lhs: Pair<Center, Float?>, rhs: Pair<Center, Float?>): Int {
                return compareValues(lhs.second, rhs.second)
            }
        }
    }

    /**
     * Title-order path: no center is dropped here and every distance is null.
     */
    private object CentersToPairs : Function<List<Center>, List<Pair<Center, Float?>>> {
        override fun apply(centers: List<Center>): List<Pair<Center, Float?>> {
            return centers.map { center -> center to null }.sortedWith(CenterRankComparator)
        }

        private object CenterRankComparator : Comparator<Pair<Center, Float?>> {
            override fun compare(lhs: Pair<Center, Float?>, rhs: Pair<Center, Float?>): Int {
                return compareValues(lhs.first.title, rhs.first.title)
            }
        }
    }
}
