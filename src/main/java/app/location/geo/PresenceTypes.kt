package app.location.geo

import android.location.Location
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.location.presence.PresenceTimerStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Point

/** A boundary measured against a location: distance to a point, share of a polygon it covers. */
interface BoundaryMetric {
    fun forPoint(point: Point): Double
    fun forPolygon(polygon: Geometry): Double
}

/** A centre's three boundaries, innermost first. */
interface CenterRegion {
    fun presenceMetric(): BoundaryMetric
    fun surroundsMetric(): BoundaryMetric
    fun nearbyMetric(): BoundaryMetric
}

/** Classifies a location fix against a centre. */
interface PresenceStrategy {
    /** Present needs a fix of reasonable accuracy and enough coverage. */
    fun classifyStrict(data: LocationData): Presence
    /** Any overlap counts; accuracy is not checked. */
    fun classifyLoose(data: LocationData): Presence
}

/** Turns location updates into one presence. */
interface PresenceSource {
    fun observePresence(locations: Observable<Location>): Single<Presence>
}

/** How long a presence source waits for a better fix. */
interface PresenceTimer {
    fun shortTimerStatus(): PresenceTimerStatus
    fun longTimerStatus(): PresenceTimerStatus
    fun onStart()
}
