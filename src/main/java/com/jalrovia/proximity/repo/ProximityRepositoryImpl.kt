/*
 * Stores the observations its sources report, keyed by advertisement id, and moves them to an
 * expired map once they lapse. Sources call newObservationsHandler, which filters by distance,
 * stores the survivors, notifies every source and then runs expireObservations. That sweep moves
 * lapsed entries, notifies the sources and schedules its own next run on the main looper. The
 * sweep, both lookups and the handler are synchronized on the repository.
 */
package com.jalrovia.proximity.repo

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrovia.common.appevent.AppEvent
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.common.utils.ObjectDescriber
import org.threeten.bp.Instant

internal class ProximityRepositoryImpl(
    context: Context,
    private val remoteConfigManager: RemoteConfigManager,
    private vararg val sources: ProximitySource
) : ProximityRepository {

    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)

    private val observedObservations = mutableMapOf<Int, ProximityObservation>()

    /**
     * This is the same map object under a read-only type, so readers see live changes rather than
     * a copy.
     */
    override val observations: Map<Int, ProximityObservation> = observedObservations

    private val expiredObservations = mutableMapOf<Int, ProximityObservation>()

    override val expiredObservationsView: Map<Int, ProximityObservation> = expiredObservations

    private val mainHandler = Handler(context.mainLooper)

    init {
        sources.forEach { it.advertisementsObservedHandler = this::newObservationsHandler }
    }

    @Synchronized
    private fun expireObservations() {
        // A null token drops every pending post on this handler, so at most one scheduled sweep
        // remains after each run.
        mainHandler.removeCallbacksAndMessages(null)
        val expiredObservations = observations.values
            .filter { it.observedAt.g0(it.advertisement.purpose.validityPeriod).C(Instant.now()) }
        if (expiredObservations.isNotEmpty()) {
            // The expired map holds only the latest lapsed batch, and it is left intact when
            // nothing new has lapsed.
            this.expiredObservations.clear()
            expiredObservations
                .forEach { expiredObservation ->
                    observedObservations.remove(expiredObservation.advertisement.id)
                    this.expiredObservations[expiredObservation.advertisement.id] = expiredObservation
                    sources.forEach { it.onObservationUnobserved(expiredObservation) }
                }
            localBroadcastManager.d(Intent(AppEvent.PROXIMITY_ADVERT_UNOBSERVED.name))
        }
        observations.values
            .minByOrNull { it.observedAt.g0(it.advertisement.purpose.validityPeriod).s0() }
            ?.let { firstExpiringObservation ->
                if (firstExpiringObservation.observedAt.g0(firstExpiringObservation.advertisement.purpose.validityPeriod).w(Instant.now())) {
                    // postAtTime expects uptime, so shift the wall-clock expiry by the current offset
                    val deltaTime = Instant.now().s0() - SystemClock.uptimeMillis()
                    // For example, a first term of 1,000,500 and an uptime of 500 give a delta of
                    // 1,000,000, so an expiry of 1,060,000 is posted at uptime 60,000.
                    val expiryTime = firstExpiringObservation.observedAt.g0(firstExpiringObservation.advertisement.purpose.validityPeriod).s0() - deltaTime
                    k.a.a.a("BEACON[${ObjectDescriber.describe(this)}] - first observation to be invalidated at: ${firstExpiringObservation.observedAt.g0(firstExpiringObservation.advertisement.purpose.validityPeriod)}")
                    // The callback runs on the main looper and re-enters this method, which clears
                    // this post and schedules the next one.
                    mainHandler.postAtTime({ expireObservations() }, expiryTime)
                } else {
                    // When the earliest entry fails the w check, the sweep reruns immediately. The
                    // lock is reentrant, so the recursive call does not block.
                    expireObservations()
                }
            }
    }

    @Synchronized
    override fun findObservedByPurpose(purpose: ProximityAdvertisementPurpose): List<ProximityObservation> = observedObservations
        .values.filter { it.advertisement.purpose == purpose }
        .sortedWith(Comparator { a1, a2 -> a1.advertisement.distance compareTo a2.advertisement.distance })

    @Synchronized
    override fun findExpiredByPurpose(purpose: ProximityAdvertisementPurpose): List<ProximityObservation> = expiredObservations
        .values.filter { it.advertisement.purpose == purpose }
        .sortedWith(Comparator { a1, a2 -> a1.advertisement.distance compareTo a2.advertisement.distance })

    @Synchronized
    fun newObservationsHandler(observations: List<ProximityObservation>) {
        var anyNewObservations = false
        observations
            .filter {
                // Elvis binds tighter than <, so the bound is the remote nearThreshold, or 7.0
                // when the threshold or its nearThreshold is null. A distance equal to the bound
                // is rejected.
                it.advertisement.distance < remoteConfigManager.getCinemaValidationThreshold()?.nearThreshold ?: 7.0
            }
            .forEach {
                // Only unseen ids count as new, so a repeated id replaces the stored observation
                // without raising the observed event.
                if (!observedObservations.containsKey(it.advertisement.id)) {
                    anyNewObservations = true
                }
                observedObservations[it.advertisement.id] = it
                sources.forEach { source -> source.onObservationObserved(it) }
            }
        // The sweep runs after every batch, even one that the filter emptied.
        expireObservations()

        if (anyNewObservations) {
            localBroadcastManager.d(Intent(AppEvent.PROXIMITY_ADVERT_OBSERVED.name))
        }
    }
}
