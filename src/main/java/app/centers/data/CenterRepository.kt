/*
 * Supplies center lists to the center-selection layer, answering from a keyed DataStorage cache
 * when it holds a valid entry and otherwise from ContentRepository.observeAll. Two cache keys are
 * used: "centersList" with the mapped list and "centersByRegion" limited to the selected region's
 * country. A full fetch writes both keys, while a region fetch writes only the second. Slug checks
 * search the list from observeAllCenters, but getCenterBySlug queries the content client by id.
 * clearCache invalidates the storage so later subscriptions go back to the content client.
 */
package app.centers.data

import app.cache.DataStorage
import app.content.repository.ContentRepository
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.centerselection.presence.Center
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import com.brarelix.jalrovia.contentclient.center.model.Center as ContentCenter

class CenterRepository(
    private val clientRepo: ContentRepository,
    private val regionSelectionManager: RegionSelectionManager,
    private val dataStorage: DataStorage
) : app.centerselection.CenterRepository {

    companion object {

        /**
         * The cached value is used only when it is present, casts to a List and containsValid also
         * agrees; otherwise the call falls through to a fresh fetch.
         */
        private fun fetchCenters(repository: CenterRepository): Observable<List<Center>> {

            // Serve the cached list while the storage still holds it
            val existingCenters = repository.dataStorage.get("centersList") as? List<Center>
            if (existingCenters != null && repository.dataStorage.containsValid("centersList")) {
                return Observable.just(existingCenters)
            }

            // On a miss the centers are mapped with a null country filter, then
            // CentersRegionCacheFunction fills both cache keys from that same result.
            return repository.clientRepo
                .observeAll()
                .map(CentersFilterFunction)
                .map(CentersRegionCacheFunction(repository))
        }

        private fun fetchCentersByRegion(repository: CenterRepository): Observable<List<Center>> {

            val existingCenters =
                repository.dataStorage.get("centersByRegion") as? List<Center>

            if (existingCenters != null && repository.dataStorage.containsValid("centersByRegion")) {
                return Observable.just(existingCenters)
            }

            // Unlike fetchCenters, this path filters by the selected region before caching, so
            // only "centersByRegion" is written and "centersList" is left as it was.
            return repository.clientRepo
                .observeAll()
                .map(RegionCentersFilterFunction(repository))
                .doOnNext(RegionCentersCacheConsumer(repository))
        }
    }

    /**
     * Makes the same ContentMappers call as RegionCentersFilterFunction, but with a null country
     * filter.
     */
    private object CentersFilterFunction : Function<List<ContentCenter>, List<Center>> {
        override fun apply(centers: List<ContentCenter>): List<Center> {
            return ContentMappers.centersByCountryFilter(centers, null)
        }
    }

    /**
     * Used by hasCenter: any emitted center becomes true.
     */
    private object AlwaysTrueFunction : Function<Center, Boolean> {
        override fun apply(t: Center): Boolean {
            return true
        }
    }

    /**
     * Any error becomes false, whether it is the not-found error or a failed fetch.
     */
    private object AlwaysFalseFunction : Function<Throwable, Boolean> {
        override fun apply(t: Throwable): Boolean {
            return false
        }
    }

    private class RegionCentersFilterFunction(
        private val repository: CenterRepository
    ) : Function<List<ContentCenter>, List<Center>> {
        override fun apply(centers: List<ContentCenter>): List<Center> {
            // The filter is null when no region is selected, and the region is read only after
            // hasSelection returns true. Centres carry upper-case country codes ("AU").
            val countryFilter = repository.regionSelectionManager.hasSelection().takeIf { hasSelection ->
                hasSelection
            }?.let {
                // Locale.ROOT keeps the case conversion independent of the device locale; for
                // example "au" becomes "AU".
                repository
                    .regionSelectionManager
                    .getRegion()
                    .iso
                    .uppercase(Locale.ROOT)
            }

            return ContentMappers.centersByCountryFilter(centers, countryFilter)
        }
    }

    // Caches the full list and the subset matching the selected country
    private class CentersRegionCacheFunction(
        private val repository: CenterRepository
    ) : Function<List<Center>, List<Center>> {
        override fun apply(centers: List<Center>): List<Center> {

            repository
                .dataStorage
                .put("centersList", centers)

            // Same selection rule as RegionCentersFilterFunction, but the filtering is done
            // locally on regionCode, which is also upper-cased, so "au" and "AU" match.
            val countryFilter = if (repository.regionSelectionManager.hasSelection()) {
                repository
                    .regionSelectionManager
                    .getRegion()
                    .iso
                    .uppercase(Locale.ROOT)
            } else {
                null
            }
            // With no selection the filter is null and the whole list is also stored under
            // "centersByRegion".
            repository
                .dataStorage
                .put(
                    key = "centersByRegion",
                    value = centers.filter { center ->
                        countryFilter == null ||
                        center
                            .country
                            .regionCode
                            .uppercase(Locale.ROOT) == countryFilter
                    }
                )

            // Callers receive the list as it came in; caching is only a side effect of this map
            // step.
            return centers
        }
    }

    private class RegionCentersCacheConsumer(
        private val repository: CenterRepository
    ) : Consumer<List<Center>> {
        /**
         * Stores the list that has already been filtered; because it runs in doOnNext, subscribers
         * still receive that same list.
         */
        override fun accept(centers: List<Center>) {
            repository
                .dataStorage
                .put(
                    key = "centersByRegion",
                    value = centers,
                )
        }
    }

    private class CenterBySlugFunction(
        private val slug: String
    ) : Function<List<Center>, ObservableSource<Center>> {
        override fun apply(centers: List<Center>): ObservableSource<Center> {

            // If slugs repeat, the first match in list order wins.
            val foundCenter: Center? = centers.firstOrNull { center ->
                center
                    .slug == slug
            }

            // A missing slug becomes an error rather than an empty stream, and hasCenter turns
            // that error into false.
            if (foundCenter == null) {
                return Observable.error(Throwable("center not found"))
            }

            return Observable.just(foundCenter)
        }
    }

    override fun observeCenters(): Observable<List<Center>> {
        // defer moves the cache check to each subscription, so a stream built before a cache write
        // or clearCache still sees the current storage.
        return Observable.defer {
            fetchCentersByRegion(this)
        }
    }

    /**
     * Goes straight to the content client by id and never reads or fills the cache, unlike
     * findCenter.
     */
    override fun getCenterBySlug(centerSlug: String): Observable<Center> {
        return clientRepo
            .observeById(centerSlug)
            .map(ContentMappers.centerMapper)
    }

    override fun hasCenter(centerSlug: String): Observable<Boolean> {
        return findCenter(centerSlug)
            .map(AlwaysTrueFunction)
            .onErrorReturn(AlwaysFalseFunction)
    }

    /**
     * Searches the list from observeAllCenters rather than the region-filtered one; each emitted
     * list is searched separately.
     */
    override fun findCenter(centerSlug: String): Observable<Center> {
        return observeAllCenters()
            .flatMap {
                CenterBySlugFunction(centerSlug).apply(it)
            }
    }

    override fun observeAllCenters(): Observable<List<Center>> {
        return Observable.defer {
            fetchCenters(this)
        }
    }

    /**
     * After this, the next subscription to observeCenters or observeAllCenters checks
     * containsValid again and fetches when the entry is no longer valid.
     */
    override fun clearCache() {
        dataStorage.invalidate()
    }
}
