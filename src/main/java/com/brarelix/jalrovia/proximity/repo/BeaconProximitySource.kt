/*
 * Adapts beacon scanner callbacks into proximity observations for the handler that the repository
 * installs. Each batch of sightings is packed into a bit value, parsed into adverts by
 * BitValueParser, merged by hash, wrapped as observations and delivered to
 * advertisementsObservedHandler on a computation thread. Batches that arrive before the handler is
 * assigned are dropped. The observed and unobserved callbacks do nothing here.
 */
package com.brarelix.jalrovia.proximity.repo

import app.util.disposeSafely
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import proximity.ProximityObservation
import proximity.ProximitySource
import proximity.beacon.BeaconScanner
import proximity.beacon.BeaconSighting

class BeaconProximitySource(private val beaconScanner: BeaconScanner,
  private val bitValueParser: BitValueParser) : ProximitySource {

  override lateinit var advertisementsObservedHandler: (List<ProximityObservation>) -> Unit
  private var scanDisposable: Disposable? = null

  init {
    beaconScanner.setOnBeaconsUpdatedListener { updates ->
      processBeaconUpdates(updates)
    }
  }

  /**
   * The repository calls this for each expired observation and each stored one, and this source
   * ignores both.
   */
  override fun onAdvertUnobserved(observation: ProximityObservation) {
    /* no-op */
  }

  override fun onAdvertObserved(observation: ProximityObservation) {
  }

  private fun processBeaconUpdates(updates: List<BeaconSighting>) {
    // Skips the whole batch until the lateinit handler is assigned, which avoids
    // UninitializedPropertyAccessException.
    if (::advertisementsObservedHandler.isInitialized) {
      var batchDisposable: Disposable? = null
      batchDisposable = buildObservations(updates)
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation())
        .doFinally {
          // Releases the batch subscription once it finishes with either success or error.
          disposeSafely(batchDisposable)
        }
        .subscribe({ advertObservationsFromObservedBeacons ->
          advertisementsObservedHandler(advertObservationsFromObservedBeacons)
        }, IgnoreErrorConsumer)
      scanDisposable = batchDisposable
    }
  }

  private object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      // no-op
    }
  }

  /**
   * Turns beacon sightings into observations, merging adverts that share a hash
   */
  fun buildObservations(beacons: List<BeaconSighting>): Single<List<ProximityObservation>> =
    Single
      .just(beacons.map { observedBeacon ->
        val bits =
          BitValueParser.Companion.pack(observedBeacon.major, observedBeacon.minor)

        // Sightings are mapped eagerly when buildObservations is called, because Single.just
        // receives an already built list, so the scheduler only affects when the result is
        // delivered.
        val parsedAdvert = bitValueParser.createAdvertisement(bits, observedBeacon.distance)
        parsedAdvert.origData = observedBeacon
        parsedAdvert
      }
        .groupBy { it.hash() }
        .map { (_: Int, adverts: List<ProximityAdvertisement>) ->
          if (adverts.size > 1 && adverts.first() is ProximityAdvertisement.Combiner) {
            adverts.reduce { a, b ->
              (a as ProximityAdvertisement.Combiner).plus(
                b
              ) as ProximityAdvertisement
            }
          } else {
            // For a single advert, or a group whose first is not a Combiner, only the first
            // sighting is kept and the rest of the group is dropped.
            adverts.first()
          }
        }
        .map {
          ProximityObservation(it)
        })

}
