/*
 * Keeps the selected center and its latest presence in memory, and publishes app events and
 * analytics when either changes. Activity lifecycle callbacks keep a weak reference to the latest
 * started or resumed activity. observePresence needs that activity to check location permission
 * and observe location. Presence flows through fetchSelectedCenter, then determinePresence, then
 * emitPresence and updatePresence. updatePresence calls trackPresence, which sends analytics only
 * for known presences that differ from the last one sent.
 */
package app.centerselection

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.lifecycle2.AppEventPublisher
import app.location.LocationManager2
import app.location.geo.PresenceSource
import app.location.geo.PresenceTimer2
import app.location.geo.parseBoundaries
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.location.presence.PresenceDetector
import com.brarelix.jalrovia.location.presence.SingleLocationPresenceSource
import com.brarelix.jalrovia.location.presence.TimedPresenceSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * This is a strategy for calculating the presence of a centre by the device location.
 *
 * If the [centerSelectionStrategy] contains an explicit value, then it will be honoured,
 * without checking device location.
 *
 * Otherwise, device location is used, and matched against the boundaries of the selected center.
 *
 * If device location is not enabled, "unknown" presence will be returned.
 * see [Presence]
 */
class DefaultPresenceTracker(
    private val centerRepository: CenterRepository,
    private val centerSelectionStrategy: CenterSelectionStrategy,
    private val regionSelectionManager: RegionSelectionManager,
    private val locationManager: LocationManager2,
    private val featureManager: FeatureManager,
    private val appEventPublisher: AppEventPublisher,
    private val analyticsClient: AnalyticsClient,
) : CenterPresenceManager {

    /**
     * Weak so the tracker does not keep a finished activity alive; it stays null until
     * onActivityStarted or onActivityResumed runs.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * Last center slug and status sent to analytics; clearTracking resets it so the next known
     * presence is sent again even if unchanged.
     */
    private var trackedPresence: TrackedCenterPresence? = null

    override var selectedCenter: Center? = null
        private set

    override var presence: Presence? = null
        private set

    /**
     * Runs presence determination only for its effects on stored presence, events and analytics,
     * discarding the value.
     */
    override fun ignorePresence(): Completable =
        observePresence().ignoreElement()

    override fun getCenter(forceRefresh: Boolean): Single<Center> {
        // Only presence is cleared; a cached center whose slug still matches the strategy's slug
        // is reused.
        if (forceRefresh) {
            clearPresence()
        }
        return fetchSelectedCenter()
    }

    override fun observePresence(): Maybe<Presence> {
        val activity = activity?.get() as? FragmentActivity

        // With no live FragmentActivity the Maybe completes empty rather than erroring.
        if (activity == null) {
            Timber.d("Failed to find Activity context to get location")
            return Maybe.empty()
        }

        return fetchSelectedCenter().flatMapMaybe { center -> determinePresence(activity, center) }
    }

    override fun clearPresence() {
        updatePresence(null)
    }

    override fun fetchCenter(): Single<Center> =
        fetchSelectedCenter()

    override fun clearTracking() {
        trackedPresence = null
    }

    fun trackPresence(centerSlug: String, presence: Presence?) {
        // Null, Unknown and Indeterminate presences are never reported.
        if (presence?.isKnownPresence() != true) return

        val currentTrack = TrackedCenterPresence(
            centerSlug = centerSlug,
            presenceStatus = presence.status,
        )

        // Data class equality means the same slug and status as the last report sends nothing.
        if (trackedPresence != currentTrack) {
            trackedPresence = currentTrack
            analyticsClient.setCenter(centerSlug, presence.status)
        }
    }

    private fun Presence?.isKnownPresence(): Boolean =
        this != null && this !is Presence.Unknown && this !is Presence.Indeterminate

    private fun isPresenceV2Enabled(): Boolean =
        featureManager.getFeatureValue(Boolean::class.java, Feature.PresenceDeterminerV2).value ?: false

    private fun fetchSelectedCenter(): Single<Center> {
        if (!regionSelectionManager.hasRegion()) {
            return Single.error(Throwable("Failed to find region stored"))
        }

        val centerSlug = centerSelectionStrategy.getCenterSlug()

        // The cached center is reused only when its slug equals the strategy's slug. Otherwise the
        // first repository list is searched for that slug, then for the default region's slug.
        // Example: strategy slug x missing and default y present selects y.
        return selectedCenter.takeIf { centerSlug == it?.slug }
            ?.let { Single.just(it) }
            ?: run {
                val defaultSlug = regionSelectionManager.getDefaultRegion().defaultCenterSlug
                centerRepository.observeCenters().firstOrError().flatMap { centers ->
                    val center = centers.find { it.slug == centerSlug }
                        ?: centers.find { it.slug == defaultSlug }

                    if (center == null) {
                        Single.error<Center>(Throwable("center not found"))
                    } else {
                        // Stores the center before emitting it, so selectedCenter is set by the
                        // time the caller's downstream code runs.
                        updateSelectedCenter(center)
                        Single.just(center)
                    }
                }
            }
    }

    private fun determinePresence(fragmentActivity: FragmentActivity, center: Center): Maybe<Presence> {
        val existingPresence = centerSelectionStrategy.getPresence()
        val presenceRegion = parseBoundaries(center.slug, center.boundaries)
        val centerSlug = center.slug

        // Branch order: a presence held by the strategy wins, then a location check when
        // boundaries parse and the slug is set; otherwise Indeterminate(0.0) is emitted so callers
        // still get a value.
        return when {
            existingPresence != null -> emitPresence(existingPresence)
            presenceRegion != null && centerSlug != null -> {
                val presenceDetector = PresenceDetector(visibleAccessPoints = emptyList(), determinable = presenceRegion)
                // A missing PresenceDeterminerV2 value counts as false and picks the
                // single-location source.
                val presenceSource = if (isPresenceV2Enabled()) {
                    TimedPresenceSource(
                        strategy = presenceDetector,
                        timer = PresenceTimer2(),
                    )
                } else {
                    SingleLocationPresenceSource(
                        strategy = presenceDetector,
                    )
                }

                fragmentActivity.determineLocationPresence(presenceSource)
            }
            else ->
                emitPresence(Presence.Indeterminate(0.0))
        }
    }

    private fun FragmentActivity.determineLocationPresence(presenceSource: PresenceSource): Maybe<Presence> =
        locationManager.checkLocationPermissions(this)
            .flatMapMaybe { locationEnabled ->
                if (locationEnabled) {
                    // Each presence from the source is stored and published through emitPresence
                    // before being passed on.
                    presenceSource.observePresence(locationManager.observeLocation(this))
                        .flatMapMaybe(::emitPresence)
                } else {
                    emitPresence(Presence.Unknown())
                }
            }
            .doFinally(locationManager::clear)


    private fun emitPresence(presence: Presence): Maybe<Presence> {
        updatePresence(presence)
        return Maybe.just(presence)
    }

    private fun updatePresence(newPresence: Presence?) {
        val oldPresence = this.presence
        this.presence = newPresence

        // Clearing passes null here, which trackPresence ignores, so no analytics call follows a
        // clear.
        selectedCenter?.slug?.let { trackPresence(it, presence ) }

        // PRESENCE_CHANGED fires for the first non-null presence or when differsFrom reports a
        // change; setting null never fires it.
        if (newPresence != null && (oldPresence == null || oldPresence.differsFrom(newPresence))) {
            appEventPublisher.publish(AppEvent.PRESENCE_CHANGED)
        }
    }

    private fun updateSelectedCenter(center: Center?) {
        val oldSlug = selectedCenter?.slug
        selectedCenter = center
        val newSlug = center?.slug

        // Example: switching from a to b tracks the current presence under b and publishes
        // CENTER_CHANGED; reselecting a, or setting null, does neither.
        if (newSlug != oldSlug && newSlug != null) {
            trackPresence(newSlug, presence)
            appEventPublisher.publish(AppEvent.CENTER_CHANGED)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Both started and resumed overwrite the reference, so the most recent foreground activity
        // is used.
        this.activity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Compared by value in trackPresence to skip repeat analytics calls.
     */
    private data class TrackedCenterPresence(
        val centerSlug: String,
        val presenceStatus: String,
    )
}
