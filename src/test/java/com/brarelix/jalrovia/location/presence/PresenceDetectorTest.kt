/*
 * Builds three nested squares around one point as a CenterRegion, with half-widths of 0.001, 0.003
 * and 0.01 degrees. It then classifies Location fixes moved north by a latitude offset. The first
 * test uses PresenceDetector's strict and loose classification. The second feeds fix sequences
 * through TimedPresenceSource with stub timers and takes its single result.
 */
package com.brarelix.jalrovia.location.presence

import android.location.Location
import app.location.geo.PresenceTimer
import app.location.geo.BoundaryMetric
import app.location.geo.CenterRegion
import app.location.geo.toBoundaryMetric
import app.location.geo.toLocationData
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PresenceDetectorTest {

    private val lat = -33.87
    private val lng = 151.21

    // Boundaries as the centre's GeoJSON would give them: one square MultiPolygon each.
    private fun square(half: Double): BoundaryMetric {
        val factory = GeometryFactory()
        // Corners run counterclockwise and repeat the first to close the ring, as a JTS polygon
        // requires. Half = 0.001 gives a square 0.002 degrees wide.
        val ring = listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1, -1 to -1)
            .map { (x, y) -> Coordinate(lng + x * half, lat + y * half) }.toTypedArray()
        return factory.createMultiPolygon(arrayOf(factory.createPolygon(ring))).toBoundaryMetric()
    }

    private val region = object : CenterRegion {
        private val presence = square(0.001)
        private val surrounds = square(0.003)
        private val nearby = square(0.01)
        override fun presenceMetric() = presence
        override fun surroundsMetric() = surrounds
        override fun nearbyMetric() = nearby
    }

    /**
     * Only latitude moves, so a fix stays on the centre's longitude line; accuracy is in metres
     * and defaults to 10.
     */
    private fun fix(dLat: Double, accuracy: Float = 10f) = Location("test").apply {
        latitude = lat + dLat
        longitude = lng
        this.accuracy = accuracy
    }

    @Test
    fun aFixIsClassifiedAgainstTheCentreBoundaries() {
        val detector = PresenceDetector(listOf("_JalroviaFreeWiFi"), region)

        val present = detector.classifyStrict(fix(0.0).toLocationData())
        assertTrue(present is Presence.Present && present.verified)
        // An offset of 0.002 is outside the presence square (0.001) but inside the surrounds
        // square (0.003).
        assertTrue(detector.classifyStrict(fix(0.002).toLocationData()) is Presence.Surrounds)
        // An offset of 0.006 is outside surrounds (0.003) but inside nearby (0.01).
        assertTrue(detector.classifyStrict(fix(0.006).toLocationData()) is Presence.Near)
        val far = detector.classifyStrict(fix(0.05).toLocationData())
        assertTrue(far is Presence.Far && far.distance > 0.04)
        // A poor fix is never Present in strict mode, but the loose check still places it.
        assertTrue(detector.classifyStrict(fix(0.0, 500f).toLocationData()) !is Presence.Present)
        assertTrue(detector.classifyLoose(fix(0.0, 500f).toLocationData()) is Presence.Present)
    }

    @Test
    fun timedSourceWaitsForAFinishedTimerBeforeSettlingOnNear() {
        val timer = object : PresenceTimer {
            // Counts shortTimerStatus calls: the first returns IN_PROGRESS and every later one
            // FINISHED.
            var calls = 0
            override fun shortTimerStatus() =
                if (++calls < 2) PresenceTimerStatus.IN_PROGRESS else PresenceTimerStatus.FINISHED
            override fun longTimerStatus() = PresenceTimerStatus.IN_PROGRESS
            override fun onStart() {}
        }
        val source = TimedPresenceSource(PresenceDetector(emptyList(), region), timer)

        // The result is Near although the third fix lies at the centre. So the source settled on
        // Near once the short timer reported FINISHED, which it does from its second call.
        val near = source.observePresence(Observable.just(fix(0.006), fix(0.007), fix(0.0))).blockingGet()
        assertTrue(near is Presence.Near)

        val waiting = object : PresenceTimer {
            override fun shortTimerStatus() = PresenceTimerStatus.IN_PROGRESS
            override fun longTimerStatus() = PresenceTimerStatus.IN_PROGRESS
            override fun onStart() {}
        }
        // With both timers always in progress, the Far fix is not settled on, and the next fix at
        // the centre yields PRESENT.
        val present = TimedPresenceSource(PresenceDetector(emptyList(), region), waiting)
            .observePresence(Observable.just(fix(0.05), fix(0.0))).blockingGet()
        assertEquals(Presence.Status.PRESENT.value, present.status)
    }
}
