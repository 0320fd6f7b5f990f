/*
 * Matches the device location against center boundaries, either to check one given center or to
 * find a center that contains the user. Both public methods zip a repository stream with
 * locationManager.observeLocation and test each center with a PresenceDetector. That detector has
 * no access points and uses the center's parsed boundaries. Both time out after TIMEOUT_SECONDS
 * and call locationManager.clear() in doFinally, so location updates stop on success, error or
 * disposal.
 */
package app.centerselection

import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.location.LocationManager2
import app.location.geo.parseBoundaries
import app.location.geo.toLocationData
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.location.presence.PresenceDetector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit

class CenterResolverImpl(
    private val locationManager: LocationManager2,
    private val centerRepository: CenterRepository,
) : CenterFinder {

    override fun findCenterBySlug(centerSlug: String, activity: FragmentActivity): Single<Boolean> {
        val centers = centerRepository.getCenterBySlug(centerSlug)
        val location = locationManager.observeLocation(activity)
        // Zip pairs center emissions with location fixes one to one; singleOrError fails if the
        // paired stream ends with no pair or yields more than one.
        return Observable.zip(
            centers,
            location,
            { center, location ->
                val region = parseBoundaries(center.slug, center.boundaries)
                // A center whose boundaries fail to parse counts as "not present" instead of
                // erroring the Single.
                if (region != null) {
                    PresenceDetector(
                        visibleAccessPoints = listOf(),
                        determinable = region
                    ).isPresentOrSurrounds(location.toLocationData())
                } else {
                    false
                }
            }).timeout(TIMEOUT_SECONDS,TimeUnit.SECONDS).singleOrError()
            .doFinally { locationManager.clear() }
    }

    override fun resolveCenter(activity: FragmentActivity, ausState: AusState?, centerSlug: String?): Single<Center> =
        activity
        .let(locationManager::observeLocation)
            .findCenterNear(ausState, centerSlug)
            .doFinally { locationManager.clear() }

    private fun Observable<Location>.findCenterNear(ausState: AusState?, centerSlug: String?): Single<Center> {
        // The centers list becomes a one-item Observable, so zip emits at most one pair and only
        // the first location fix is evaluated; later repository updates are ignored.
        return Observable.zip(centerRepository.observeCenters().firstOrError().toObservable(), this, BiFunction { centers,coords ->
                val locationData = coords.toLocationData()

                // Move the last selected center to the front of the list, if it is present
                val reorderedCenters = centerSlug?.let {
                    // Example: centers [a, b, c] with centerSlug "c" gives index 2 and the list
                    // [c, a, b]; an unknown slug gives -1 and the original order.
                    val centerIndex = centers.indexOfFirst { center ->
                        center.slug == centerSlug
                    }

                    buildList {
                        if (centerIndex >= 0) {
                            add(centers[centerIndex])
                        }
                        for (cIndex in centers.indices) {
                            if (cIndex != centerIndex) {
                                add(centers[cIndex])
                            }
                        }
                    }
                } ?: centers

                // firstOrNull makes list order decide which center wins when boundaries overlap,
                // which is why the last selected center goes first; "== true" treats unparseable
                // boundaries as no match.
                val nearestCenter = reorderedCenters.firstOrNull { center ->
                    parseBoundaries(center.slug, center.boundaries)?.let { region ->
                        PresenceDetector(visibleAccessPoints = emptyList(), determinable = region).isPresentOrSurrounds(locationData)
                    } == true
                }
                // The wrapper lets "no center found" pass through zip, since RxJava rejects null
                // items. The filter below then drops it, leaving the stream empty, so
                // singleOrError fails with NoSuchElementException.
                ResultWrapper(nearestCenter)
            })
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .filter { it.center != null }
            .flatMap { Observable.just(it.center!!) }
            .singleOrError()
    }

    private data class ResultWrapper(val center: Center?)

    companion object {
        /**
         * Applies between stream items; a longer wait errors the Single with a TimeoutException.
         */
        private const val TIMEOUT_SECONDS = 10L
    }
}
