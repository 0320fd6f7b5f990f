package com.brarelix.jalrovia.proximity.scanner

import android.content.Context
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region
import proximity.beacon.BeaconScanner
import proximity.beacon.BeaconSighting

/**
 * Ranges iBeacon-format beacons with AltBeacon's [BeaconManager] and reports each scan cycle's
 * beacons (major, minor, estimated distance) to the listener. Every beacon is ranged: the advert
 * a beacon carries is packed into its major and minor, not its UUID.
 */
class AltBeaconScanner(
    context: Context,
    private val beaconManager: BeaconManager
) : BeaconScanner {

    private val region = Region(REGION_ID, null, null, null)
    private var listener: ((List<BeaconSighting>) -> Unit)? = null
    private var scanning = false

    private val rangeNotifier = RangeNotifier { beacons, _ ->
        listener?.invoke(beacons.mapNotNull { it.toSighting() })
    }

    init {
        if (beaconManager.beaconParsers.none { it.layout == IBEACON_LAYOUT }) {
            beaconManager.beaconParsers.add(BeaconParser().setBeaconLayout(IBEACON_LAYOUT))
        }
    }

    override fun setOnBeaconsUpdatedListener(listener: (List<BeaconSighting>) -> Unit) {
        this.listener = listener
    }

    override fun startScanning() {
        if (scanning) return
        scanning = true
        beaconManager.addRangeNotifier(rangeNotifier)
        beaconManager.startRangingBeacons(region)
    }

    override fun stopScanning() {
        if (!scanning) return
        scanning = false
        beaconManager.stopRangingBeacons(region)
        beaconManager.removeRangeNotifier(rangeNotifier)
    }

    /** A beacon without major and minor carries no advert and is left out. */
    private fun Beacon.toSighting(): BeaconSighting? {
        val major = id2 ?: return null
        val minor = id3 ?: return null
        return BeaconSighting(major.toInt(), minor.toInt(), distance)
    }

    private companion object {
        const val REGION_ID = "proximity-adverts"
        const val IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
    }
}
