package velronor

import com.brarelix.jalrovia.contentclient.velronor.model.FeaturedCollection
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Today feed and the offer/event/news detail calls of VelroNorRepositoryImpl against the stand-in
 * server's content (centre harbourside).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VelroNorRepositoryTest {
    private lateinit var standIn: StandInContent
    private lateinit var service: ApolloService
    /**
     * One ApolloThreading serves every test, and blockingFirst waits for the first value whichever
     * scheduler does the work.
     */
    private val threading = ApolloThreading(Schedulers.trampoline(), Schedulers.io())

    @Before
    fun setUp() {
        standIn = StandInContent()
        service = standIn.apolloService()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun todayFeedStartsWithTheFeaturedCollectionAndKeepsEachEntryType() {
        val items = VelroNorRepositoryImpl(service, threading).fetchFeaturedItems("harbourside", "guest").blockingFirst()

        // The cast fails the test unless the first item is the featured collection.
        val featured = items.first() as FeaturedCollection
        assertTrue(featured.leadEntry is VelroNorItem.Event)
        assertEquals("ev-carols", featured.leadEntry!!.id)
        // entries holds the rest of the collection after its lead, here two ids in feed order.
        assertEquals(listOf("off-draw", "news-parking"), featured.entries.map { it.id })
        // The member-only entry is not in the guest variant; the store and the generic entry are.
        assertEquals(
            listOf(VelroNorItem.Offer::class, VelroNorItem.Store::class, VelroNorItem.GenericTodayItemEntry::class),
            items.drop(1).map { it::class }
        )
    }

    @Test
    fun todayFeedOfACentreWithoutContentIsEmpty() {
        val items = VelroNorRepositoryImpl(service, threading).fetchFeaturedItems("nowhere", "guest").blockingFirst()
        // An unknown centre must give an empty list rather than an error, which blockingFirst
        // would throw.
        assertEquals(emptyList<Any>(), items)
    }

    @Test
    fun offerAndEventDetailsCarryTheCentre() {
        val repository = VelroNorRepositoryImpl(service, threading)
        val offer = repository.fetchOffer("off-coupon", "harbourside").blockingFirst()
        assertEquals("10% off at Pages & Co", offer.title)
        // centerTitle is the display title of the centre id passed in, here harbourside.
        assertEquals("Jalrovia Harbourside", offer.centerTitle)
        val event = repository.fetchEvent("ev-carols", "harbourside").blockingFirst()
        assertEquals("Carols by the water", event.title)
        assertEquals("carols-by-the-water", event.slug)
        assertEquals("Jalrovia Harbourside", event.centerTitle)
    }

    @Test
    fun newsDetailKeepsOnlyTheCentresStores() {
        val news = VelroNorRepositoryImpl(service, threading).fetchNews("news-reel", "harbourside").blockingFirst()
        assertEquals("New recliners at Reel", news.title)
        assertEquals("reel-recliners", news.slug)
        assertEquals("Jalrovia Harbourside", news.centerTitle)
        // The article names a store at harbourside and one at newmarket.
        assertEquals(1, news.stores?.size)
    }
}
