/*
 * Tracks the proximity adverts currently in range, keyed by advert hash and fed by every source's
 * handler. Incoming observations are filtered by a configurable distance, stored, and expired
 * after their purpose's validity period, and the latest expired batch is kept separately. A single
 * main-looper timer is rescheduled for the earliest expiry on each pass. String events announce
 * new and expired adverts. All methods that touch the maps are @Synchronized because sources
 * deliver on computation threads while the timer runs on the main thread.
 */
package com.brarelix.jalrovia.proximity.repo

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import app.featureconfig.FeatureManager
import app.util.objectId
import com.brarelix.jalrovia.common.remoteconfig.CinemaValidationThreshold
import com.brarelix.jalrovia.featuremanagement.local.Feature
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Instant
import proximity.ProximityObservation
import proximity.ProximityRepository
import proximity.ProximitySource
import timber.log.Timber

class ProximityRepositoryImpl(context: Context,
  private val featureManager: FeatureManager,
  private vararg val sources: ProximitySource) : ProximityRepository {

  private val observationSubject = PublishSubject.create<String>()
  private val observedBeacons = mutableMapOf<Int, ProximityObservation>()
  /**
   * These are the same map instances exposed as read-only types, so they reflect every later
   * change.
   */
  val observedView: Map<Int, ProximityObservation> = observedBeacons

  private val expiredBeacons = mutableMapOf<Int, ProximityObservation>()
  private val expiredView: Map<Int, ProximityObservation> = expiredBeacons

  /**
   * Because refreshExpiry clears all callbacks on this handler, it has to stay reserved for the
   * expiry timer.
   */
  private val mainHandler = Handler(context.mainLooper)


  init {
    // Replaces any existing handler on each source, and sources drop batches that arrive before
    // this runs.
    sources.forEach {
      it.advertisementsObservedHandler = { advertObservations ->
        newObservationsHandler(advertObservations)
      }
    }
  }

  @Synchronized
  private fun refreshExpiry() {
    // Cancels the previous timer so that only one refresh is ever pending.
    mainHandler.removeCallbacksAndMessages(null)
    val expiredAdvert = observedView.values.filter {
      // An advert observed at time t with the default 15-minute validity expires at t+15 min.
      val expiration = it.observationTime.plus(it.advertisement.purpose.validityPeriod)
      expiration.isBefore(Instant.now())
    }

    if (expiredAdvert.isNotEmpty()) {
      // Only the adverts expired in this pass are kept, and those from earlier passes are
      // discarded.
      expiredBeacons.clear()

      expiredAdvert.forEach {
        observedBeacons.remove(it.advertisement.hash())
        expiredBeacons[it.advertisement.hash()] = it
        sources.forEach { source ->
          source.onAdvertUnobserved(it)
        }
      }

      // Emits one event per pass, however many adverts expired.
      observationSubject.onNext("PROXIMITY_ADVERT_UNOBSERVED")
    }

    val earliestToExpire = observedView.values.minByOrNull {
      it.observationTime.plus(it.advertisement.purpose.validityPeriod).toEpochMilli()
    }

    if (earliestToExpire != null) {
      val expiration = earliestToExpire.observationTime.plus(earliestToExpire.advertisement.purpose.validityPeriod)

      if (expiration.isAfter(Instant.now())) {
        // Handler.postAtTime expects uptime: with an epoch-ms now of 1,000,000 and an uptime of
        // 200,000, the offset is 800,000, so an expiry at epoch 1,900,000 is posted at uptime
        // 1,100,000.
        val rebootTimeDiff = Instant.now().toEpochMilli() - SystemClock.uptimeMillis()
        val sinceBootExpiry = expiration.toEpochMilli() - rebootTimeDiff
        Timber.d("BEACON[${objectId(this)}] - first observation to be invalidated at: $expiration")
        mainHandler.postAtTime({ refreshExpiry() }, sinceBootExpiry)
      } else {
        // If the earliest expiry is already due, the method reruns immediately so that pass
        // removes it; the monitor is reentrant.
        refreshExpiry()
      }

    }
  }

  @Synchronized
  override fun expiredObservations(purpose: ProximityAdvertisementPurpose): List<ProximityObservation> {
    return expiredView.values.filter { it.advertisement.purpose == purpose }
      .sortedWith(ExpiredAdvertComparator())
  }

  override fun observationEvents(): Observable<String> = observationSubject.serialize()

  @Synchronized
  override fun currentObservations(purpose: ProximityAdvertisementPurpose): List<ProximityObservation> {
    return observedView.values.filter { it.advertisement.purpose == purpose }
      .sortedWith(ObservedAdvertComparator())
  }

  /**
   * Both comparators sort by ascending distance, so the nearest advert comes first.
   */
  class ExpiredAdvertComparator: Comparator<ProximityObservation> {
    override fun compare(a: ProximityObservation, b: ProximityObservation): Int {
      return compareValues(a.advertisement.distance, b.advertisement.distance)
    }
  }

  class ObservedAdvertComparator: Comparator<ProximityObservation> {
    override fun compare(a: ProximityObservation, b: ProximityObservation): Int {
      return compareValues(a.advertisement.distance, b.advertisement.distance)
    }
  }

  @Synchronized
  fun newObservationsHandler(advertObservations: List<ProximityObservation>) {
    val filteredObservations = advertObservations.filter {
      val distance = it.advertisement.distance
      // The threshold is read from the config for each observation and falls back to 7.0 when the
      // value or nearThreshold is null; because the test is strict, 6.5 is kept and 7.0 is
      // dropped.
      val distanceThreshold = featureManager.getConfig(
        CinemaValidationThreshold::class.java,
        Feature.CinemaValidation
      ).value()?.nearThreshold ?: 7.0
      distance < distanceThreshold
    }

    // This is true only for a hash not already stored, so a repeat sighting refreshes the entry
    // without an event.
    val newObservation = filteredObservations.filter {
      !observedBeacons.containsKey(it.advertisement.hash())
    }.isNotEmpty()

    filteredObservations.forEach {
      // Overwrites any stored observation, so its expiry is measured from the newer
      // observationTime.
      observedBeacons[it.advertisement.hash()] = it
      sources.forEach { source ->
        source.onAdvertObserved(it)
      }
    }

    // Runs before the observed event, so an unobserved event from this pass can be emitted first.
    refreshExpiry()

    if (newObservation) {
      observationSubject.onNext("PROXIMITY_ADVERT_OBSERVED")
    }
  }
}
