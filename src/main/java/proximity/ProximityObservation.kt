/*
 * Records one sighting of a proximity advertisement with the time it was seen, defaulting to the
 * moment of construction, and treats two observations as equal only when both advertisement and
 * time match.
 */
package proximity

import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisement
import java.time.Instant

class ProximityObservation(
    val advertisement: ProximityAdvertisement,
    val observationTime: Instant = Instant.now(),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProximityObservation) return false

        if (advertisement != other.advertisement) return false
        // A set therefore keeps repeated sightings of one advertisement apart.
        if (observationTime != other.observationTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = advertisement.hashCode()
        result = 31 * result + observationTime.hashCode()
        return result
    }

    override fun toString(): String =
        "ProximityAdvertisementObservation(advertisement=$advertisement, observationTime=$observationTime)"
}
