package proximity.beacon

/** One beacon seen in a scan: its major and minor ids and the estimated distance in metres. */
data class BeaconSighting(val major: Int, val minor: Int, val distance: Double)

/** Scans for beacons and reports each batch of sightings to the listener. */
interface BeaconScanner {
    fun setOnBeaconsUpdatedListener(listener: (List<BeaconSighting>) -> Unit)

    /** Starts ranging; batches go to the listener until [stopScanning]. */
    fun startScanning()

    fun stopScanning()
}
