/*
 * Builds VelroNorRepositoryImpl on the Apollo service of StandInContent and checks two readers of
 * it. VelroNorFeed turns a centre's featured items into the Today list. VelroNorItemRepository
 * turns a single offer or event detail into a list item for the detail screen. Each test reads
 * centre harbourside and checks the mapped types and fields.
 */
package app.centers.data

import app.offer.ListItem
import app.offer.OfferContent
import app.offer.VelroNorItem2
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import velronor.VelroNorRepositoryImpl

/**
 * The Today feed (VelroNorFeed) and the detail screen's item (VelroNorItemRepository) through
 * ContentMappers, against the stand-in server's content of centre harbourside.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VelroNorFeedTest {
    private val standIn = StandInContent()
    private val velroNor = VelroNorRepositoryImpl(standIn.apolloService(), ApolloThreading(Schedulers.trampoline(), Schedulers.io()))

    @After
    fun tearDown() = standIn.close()

    @Test
    fun todayFeedGroupsTheFeaturedCollectionAndTagsItsCohort() {
        // The third argument is the cohort; the loop below expects it in the attributes of every
        // content item that has attributes.
        val items = VelroNorFeed(velroNor).getVelroNor("harbourside", "guest", "cohort-a").blockingFirst()

        // The first entry is a group whose lead is the carols event and whose other entries are an
        // offer and a news item.
        val group = items.first() as VelroNorItem2.ItemGroup
        val lead = group.leadItem as VelroNorItem2.ContentItem.ScheduledItem.EventItem
        assertEquals("ev-carols", lead.id)
        assertEquals("harbourside", lead.centerSlug)
        assertEquals(listOf("off-draw", "news-parking"), group.entries.map { it.id })
        assertTrue(items[1] is VelroNorItem2.ContentItem.ScheduledItem.OfferItem)
        assertTrue(items[2] is VelroNorItem2.ContentItem.ExperienceItem)
        // mapNotNull skips items with no attributes, so only items that carry attributes must hold
        // the cohort.
        items.filterIsInstance<VelroNorItem2.ContentItem>().mapNotNull { it.attributes }.forEach { attributes ->
            assertEquals("cohort-a", attributes[ParameterName.COHORT])
        }
    }

    @Test
    fun offerDetailBecomesALinkItemWithItsCoupon() {
        val detail = VelroNorItemRepository(velroNor)
            .getVelroNorItem("off-coupon", "harbourside", VelroNorItemType.OFFER).blockingFirst()

        // An offer detail must be a LinkListItem; any other type makes this cast throw
        // ClassCastException and fails the test.
        detail as ListItem.LinkListItem
        assertEquals("10% off at Pages & Co", detail.title)
        assertEquals("Jalrovia Harbourside", detail.centerTitle)
        assertTrue(detail.partnerCoupon is OfferContent.PartnerCouponOffer)
    }

    @Test
    fun detailFieldsCarryWhatTheDetailScreenReads() {
        val details = VelroNorItemRepository(velroNor)

        // The location row of an offer shows its pop-up location instead of the store's.
        val offer = details.getVelroNorItem("off-earn", "harbourside", VelroNorItemType.OFFER).blockingFirst()
        offer as ListItem.LinkListItem
        assertEquals("Pop-up cart, Ground floor", offer.popupLocation)
        // The offer was fetched by id off-earn but its slug is free-coffee-friday, so id and slug
        // are separate fields.
        assertEquals("free-coffee-friday", offer.slug)
        assertEquals(listOf("bean-there"), offer.stores.map { it.slug })

        // An event's own address and landmark come before its store's; it carries its own terms.
        val event = details.getVelroNorItem("ev-carols", "harbourside", VelroNorItemType.EVENT).blockingFirst()
        // An event comes back as a VenueListItem, not as the LinkListItem an offer becomes.
        event as ListItem.VenueListItem
        assertEquals("Carols by the water", event.title)
        // hosted holds the centre's title.
        assertEquals("Jalrovia Harbourside", event.hosted)
        assertEquals("Waterfront lawn", event.physicalAddress)
        assertEquals("Next to the ferry wharf", event.landmarkDescription)
        assertEquals("Free", event.priceDescription)
        assertEquals("Weather permitting.", event.termsAndConditions)
    }
}
