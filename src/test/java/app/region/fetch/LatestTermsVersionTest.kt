/*
 * Saves a region, then reads the first value from fetcher.observe(). This shows that the query
 * uses whichever region is saved when it is observed. tearDown clears the preferences and closes
 * standIn after each test.
 */
package app.region.fetch

import android.content.Context
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The latest terms version of the selected region (RegionStoreIdFetcher's latestTermsVersion
 * query on the anonymous v2 client) against the stand-in's national homepages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LatestTermsVersionTest {
    private val standIn = StandInContent()
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("latest-terms-test", Context.MODE_PRIVATE)
    private val regions = RegionSelectionManager(preferences)
    /**
     * The fetcher uses the anonymous v2 client of standIn and the region manager above.
     * blockingFirst waits on the test thread whichever of the two schedulers emits.
     */
    private val fetcher = RegionStoreIdFetcher(
        standIn.apolloService().anonymousV2Client,
        ApolloThreading(Schedulers.trampoline(), Schedulers.io()),
        regions
    )

    @After
    fun tearDown() {
        preferences.edit().clear().commit()
        standIn.close()
    }

    @Test
    fun eachRegionGetsItsNationalHomepagesTermsVersion() {
        regions.saveRegion(Region.Australia)
        // Australia's national homepage in standIn gives version 3.
        assertEquals(3, fetcher.observe().blockingFirst())

        regions.saveRegion(Region.NewZealand)
        // After switching to New Zealand, the same fetcher returns 2.
        assertEquals(2, fetcher.observe().blockingFirst())
    }
}
