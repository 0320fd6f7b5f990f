/*
 * Turns batches of beacon sightings from a scanner into proximity observations and passes them to
 * whoever sets advertisementsObservedHandler. The scanner pushes each batch into
 * processBeaconUpdates. That method builds the list in createObservations and delivers it through
 * an Rx subscription. Each sighting becomes an advertisement keyed by its uuid and minor, and
 * advertisements that share an id are collapsed into one before being wrapped.
 */
package com.jalrovia.proximity.repo

import com.jalrovia.common.utils.DisposableUtils
import com.jalrovia.proximity.beacon.BeaconScanner
import com.jalrovia.proximity.beacon.BeaconSighting
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class BeaconProximitySource(
    beaconScanner: BeaconScanner,
    private val bitValueParser: AdvertisementFactory
) : ProximitySource {
    /**
     * Holds only the most recent batch's disposable, because each new batch overwrites it.
     */
    private var subscription: Disposable? = null

    init {
        beaconScanner.setBeaconUpdatesHandler(this::processBeaconUpdates)
    }

    override lateinit var advertisementsObservedHandler: (List<ProximityObservation>) -> Unit

    override fun onObservationObserved(observation: ProximityObservation) {
    }

    private fun processBeaconUpdates(beacons: List<BeaconSighting>) {
        // Batches that arrive before a handler is assigned are dropped, since reading an unset
        // lateinit property would throw.
        if (::advertisementsObservedHandler.isInitialized) {
            // It is declared before it is assigned, so the lambda passed to g captures the
            // variable and sees the disposable once subscribe returns.
            var batchSubscription: Disposable? = null
            batchSubscription =
                createObservations(beacons)
                    .p(Schedulers.a())
                    .u(Schedulers.a())
                    .g { DisposableUtils.dispose(batchSubscription) }
                    .subscribe(
                        { advertisementsObservedHandler(it) },
                        // errors are ignored
                        { }
                    )
            subscription = batchSubscription
        }
    }

    override fun onObservationUnobserved(observation: ProximityObservation) {
    }

    fun createObservations(beacons: List<BeaconSighting>): Single<List<ProximityObservation>> {
        return beacons
            .map {
                bitValueParser
                    .create(AdvertisementFactory.keyOf(it.uuid, it.minor), it.distance)
                    .also { advertisements -> advertisements.attachSighting(it) }
            }
            .groupBy { it.id }
            .map {
                // Groups of one, or groups of non-mergeable advertisements, keep their first
                // element. Larger mergeable groups fold from left to right, so advertisements a, b
                // and c become a.merge(b).merge(c).
                if (it.value.size > 1 && it.value.first() is ProximityAdvertisement.MergableAdvertisement<*>) {
                    (it.value as List<ProximityAdvertisement.MergableAdvertisement<Any>>)
                        .reduce { acc, proximityAdvertisement ->
                            acc.merge(proximityAdvertisement) as ProximityAdvertisement.MergableAdvertisement<Any>
                        } as ProximityAdvertisement
                } else {
                    it.value.first()
                }
            }
            .map { ProximityObservation(it) }
            .let { Single.just(it) }
    }
}
