/*
 * Checks how a Center picks today's trading slot and reports late-night dining, and how
 * DistanceFormatter words a distance. The center helper fills in only the trading hours and
 * features; every other field is fixed.
 */
package center.hours

import org.robolectric.RuntimeEnvironment
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.DistanceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CenterHoursTest {

    /**
     * A "Standard" slot with the given opening and closing times; the other fields stay fixed.
     */
    private fun hours(opening: LocalTime, closing: LocalTime) =
        Center.TradingHours("Standard", false, opening, closing, "")

    private fun center(tradingHours: List<Center.TradingHours>, features: List<String> = emptyList()) = Center(
        id = "1", slug = "westfield", title = "Westfield", latitude = null, longitude = null, boundaries = null,
        zentarioVenueId = null, country = Center.Country.AUSTRALIA, state = null, suburb = null,
        features = features, tradingHours = tradingHours, timeZone = null, status = Center.Status.OPEN,
        carParkType = null, serviceSlugIdMap = null
    )

    @Test
    fun todayHoursTakesTheFirstSlotNotYetClosedOrElseTheLast() {
        // A centre with no slots gives null rather than a default slot.
        assertNull(center(emptyList()).todayHours())

        val single = center(listOf(hours(LocalTime.of(9, 0), LocalTime.of(17, 0)))).todayHours()!!
        assertEquals(LocalTime.of(9, 0) to LocalTime.of(17, 0), single.opening to single.closing)

        // The slot closing at midnight has closed; the one open until the end of the day has not.
        val open = center(listOf(hours(LocalTime.MIDNIGHT, LocalTime.MAX), hours(LocalTime.MIDNIGHT, LocalTime.MIDNIGHT)))
            .todayHours()!!
        assertEquals(LocalTime.MAX, open.closing)

        // Every slot closed: the last one after sorting by opening time.
        val allClosed = center(listOf(hours(LocalTime.of(0, 0, 1), LocalTime.of(0, 0, 1)), hours(LocalTime.MIDNIGHT, LocalTime.MIDNIGHT)))
            .todayHours()!!
        // The two slots open at one second past midnight and at midnight, so after sorting the
        // one-second slot is last and is returned.
        assertEquals(LocalTime.of(0, 0, 1), allClosed.opening)
    }

    @Test
    fun lateNightDiningIsAFeatureOfTheCentre() {
        assertTrue(center(emptyList(), listOf("Late Night Dining")).hasLateNightDining())
        // The feature name is matched case-sensitively: the lower-case spelling gives false.
        assertEquals(false, center(emptyList(), listOf("late night dining")).hasLateNightDining())
    }

    @Test
    fun distancesUnderAKilometreAreInMetres() {
        val context = RuntimeEnvironment.getApplication()
        // 500.4 m is shown without decimals in metres; 1500 m reaches a kilometre and is shown as
        // 1.5 km.
        assertEquals("500 m away", DistanceFormatter.formatDistance(500.4f, context))
        assertEquals("1.5 km away", DistanceFormatter.formatDistance(1500f, context))
    }
}
