/*
 * Plants a Timber tree that records every log message, then sends one event through an
 * AnalyticsTracker over two Timber sinks and checks that both logged it.
 */
package app.tracking

import analytics.sinks.CompositeAnalyticsSink
import analytics.sinks.TimberAnalyticsSink
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ScreenName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTrackerTest {
    private val logged = mutableListOf<String>()
    /**
     * Keeps only the message; priority, tag and throwable are ignored.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    /**
     * Removes the tree after the test so that later logging is not recorded here.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun eventFansOutToEverySinkWithTheCurrentScreen() {
        Timber.plant(tree)
        val tracker = AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink(), TimberAnalyticsSink()))

        tracker.trackEvent(EventName.ACCOUNT_SIGNOUT)

        val events = logged.filter { it.contains("Event Name: ${EventName.ACCOUNT_SIGNOUT}") }
        // One line per sink, so two sinks give two matching lines.
        assertEquals(2, events.size)
        // A fresh tracker reports SPLASH as the current screen, and each line carries it.
        assertTrue(events.all { it.contains("=${ScreenName.SPLASH}") })
    }
}
