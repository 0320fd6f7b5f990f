/*
 * Runs ImpressionReporter on a clock the test moves by hand and records what reaches the
 * FirebaseEventLogger, so both the timing rule and the logged bundle can be checked exactly. The
 * reporter writes through AnalyticsTracker and a CompositeAnalyticsSink that holds only the
 * Firebase sink, so each recorded pair is one event as that sink passes it on.
 */
package app.analytics

import analytics.sinks.CompositeAnalyticsSink
import analytics.sinks.FirebaseAnalyticsSink
import analytics.sinks.FirebaseEventLogger
import android.os.Bundle
import app.tracking.AnalyticsTracker
import com.brarelix.jalrovia.analytics.EventName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * An ad seen for longer than a second reaches Firebase, through the tracker and its Firebase sink,
 * as a content impression with its display id and seconds seen; one seen for exactly a second is
 * not reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdImpressionReportTest {

    /**
     * The clock returns this instant; each step of a test moves it forward to stand for time spent
     * looking at the ad.
     */
    private var now = Instant.parse("2026-12-01T09:00:00Z")
    private val clock = object : Clock() {
        override fun instant() = now
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?) = this
    }
    private val events = mutableListOf<Pair<String, Bundle>>()
    /**
     * Only logEvent records anything; the user-property, user-id and reset calls do nothing, so
     * events holds logged events alone.
     */
    private val firebase = object : FirebaseEventLogger {
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun setUserId(userId: String?) = Unit
        override fun resetAnalyticsData() = Unit
        override fun logEvent(eventName: String, params: Bundle) {
            events += eventName to params
        }
    }

    @Test
    fun impressionsOverOneSecondAreReportedWithTheirDuration() {
        val reporter = ImpressionReporter(AnalyticsTracker(CompositeAnalyticsSink(FirebaseAnalyticsSink(firebase))), clock)

        reporter.startImpression("hero-0", "today/hero/offer/12", "hero-banner-12")
        // 1500 ms after the start, so this flush logs a duration of 1.5 seconds.
        now = now.plusMillis(1500)
        reporter.flush("hero-0")

        reporter.startImpression("hero-1", "today/hero/offer/13", "hero-banner-13")
        // Exactly 1000 ms, which flushAll does not report; that is why events ends with a single
        // entry.
        now = now.plusMillis(1000)
        reporter.flushAll()

        assertEquals(listOf(EventName.CONTENT_IMPRESSION.toString()), events.map { it.first })
        val params = events.single().second
        assertEquals("hero-banner-12", params.getString("displayId"))
        assertEquals("today/hero/offer/12", params.getString("correlationId"))
        assertEquals(1.5, params.getDouble("duration"), 0.0)
    }
}
