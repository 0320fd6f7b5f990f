package proximity

/**
 * A source of proximity adverts (BLE beacons). The repository sets [advertisementsObservedHandler]
 * and tells the source when an advert is seen or expires.
 */
interface ProximitySource {
    var advertisementsObservedHandler: (List<ProximityObservation>) -> Unit
    fun onAdvertObserved(observation: ProximityObservation)
    fun onAdvertUnobserved(observation: ProximityObservation)
}
