/*
 * Runs CenterRepository over CenterRepositoryImpl and the Apollo service of StandInContent. The
 * region comes from RegionSelectionManager, and the lists are kept in an ExpiringCache. Each test
 * reads results with blockingFirst, and the checks cover region lists, the all-centres list,
 * look-ups by slug and hasCenter, all against the content StandInContent serves.
 */
package app.centers.data

import android.content.Context
import app.cache.ExpiringCache
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.contentclient.center.CenterRepositoryImpl
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Clock
import java.util.concurrent.TimeUnit

/**
 * The app's centre list (app.centers.data.CenterRepository over the v1 content client's Centres
 * query) against the stand-in server: the selected region's centres, look-ups by slug, and the
 * mapping into the app's Center model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CenterRepositoryTest {
    private val standIn = StandInContent()
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("center-repository-test", Context.MODE_PRIVATE)
    private val regions = RegionSelectionManager(preferences)
    private val repository = CenterRepository(
        CenterRepositoryImpl(standIn.apolloService(), ApolloThreading(Schedulers.trampoline(), Schedulers.io())),
        regions,
        ExpiringCache(TimeUnit.MINUTES.toMillis(60), Clock.systemUTC())
    )

    @After
    fun tearDown() {
        // commit writes synchronously, so the saved region is gone before the next test starts;
        // close then releases StandInContent.
        preferences.edit().clear().commit()
        standIn.close()
    }

    @Test
    fun theSelectedRegionGetsItsOpenCentresOnly() {
        regions.saveRegion(Region.NewZealand)
        assertEquals(listOf("newmarket"), repository.observeCenters().blockingFirst().map { it.slug })

        // The cached region list stays until the cache is cleared.
        regions.saveRegion(Region.Australia)
        repository.clearCache()
        // This list is loaded after the clear, so it comes from a new query for Australia: three
        // slugs, each with country AUSTRALIA.
        val australian = repository.observeCenters().blockingFirst()
        assertEquals(setOf("harbourside", "riverbend", "sydney"), australian.map { it.slug }.toSet())
        assertTrue(australian.all { it.country == Center.Country.AUSTRALIA })
    }

    @Test
    fun beforeARegionIsChosenTheListHasEveryRegionsCentres() {
        // The full list, loaded first, also fills the cache the region list is served from.
        repository.observeAllCenters().blockingFirst()

        // No region is saved in this test, so observeCenters gives all four slugs, Australian and
        // New Zealand alike.
        assertEquals(setOf("harbourside", "riverbend", "sydney", "newmarket"),
            repository.observeCenters().blockingFirst().map { it.slug }.toSet())
    }

    @Test
    fun aCentreIsFoundBySlugWithItsDetails() {
        val centre = repository.getCenterBySlug("harbourside").blockingFirst()

        assertEquals("Jalrovia Harbourside", centre.title)
        assertEquals(AusState.NSW, centre.state)
        assertEquals("Australia/Sydney", centre.timeZone)
        assertEquals(Center.CarParkType.TICKETLESS, centre.carParkType)
        assertEquals(listOf("parking", "valet", "cinema"), centre.features)
        assertEquals(7, centre.tradingHours.size)

        assertTrue(repository.hasCenter("newmarket").blockingFirst())
        // For a slug the server does not know, hasCenter emits false rather than failing.
        assertFalse(repository.hasCenter("atlantis").blockingFirst())
    }
}
