package com.brarelix.jalrovia.location.presence

import android.location.Location
import app.location.geo.PresenceTimer
import app.location.geo.parseBoundaries
import app.location.geo.toLocationData
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PresenceDetectorTest {

    private val lat = -33.87
    private val lng = 151.21

    private fun square(type: String, half: Double): String {
        val ring = listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1, -1 to -1)
            .joinToString(",") { (x, y) -> "[${lng + x * half},${lat + y * half}]" }
        return """{"type":"Feature","properties":{"boundary_type":"$type"},"geometry":{"type":"MultiPolygon","coordinates":[[[$ring]]]}}"""
    }

    private val region = parseBoundaries(
        "centre",
        """{"type":"FeatureCollection","features":[${square("presence", 0.001)},${square("surrounds", 0.003)},${square("nearby", 0.01)}]}"""
    )!!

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
        assertTrue(detector.classifyStrict(fix(0.002).toLocationData()) is Presence.Surrounds)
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
            var calls = 0
            override fun shortTimerStatus() =
                if (++calls < 2) PresenceTimerStatus.IN_PROGRESS else PresenceTimerStatus.FINISHED
            override fun longTimerStatus() = PresenceTimerStatus.IN_PROGRESS
            override fun onStart() {}
        }
        val source = TimedPresenceSource(PresenceDetector(emptyList(), region), timer)

        val near = source.observePresence(Observable.just(fix(0.006), fix(0.007), fix(0.0))).blockingGet()
        assertTrue(near is Presence.Near)

        val waiting = object : PresenceTimer {
            override fun shortTimerStatus() = PresenceTimerStatus.IN_PROGRESS
            override fun longTimerStatus() = PresenceTimerStatus.IN_PROGRESS
            override fun onStart() {}
        }
        val present = TimedPresenceSource(PresenceDetector(emptyList(), region), waiting)
            .observePresence(Observable.just(fix(0.05), fix(0.0))).blockingGet()
        assertEquals(Presence.Status.PRESENT.value, present.status)
    }
}
