/*
 * Resolves view and push intents through DeepLinkRouter, used as a DeepLinkHandler, into
 * DeepLinkAction values. It checks their fields, the analytics they carry and the changes made to
 * the intent. Links are built on the host string that config names, so only that host counts as
 * the region's own. Centres knows only bondi, so routes that need a known centre can be checked
 * both ways.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.centerselection.CenterRepository
import app.deeplink.DeepLinkHandler.DeepLinkAction
import com.brarelix.jalrovia.R
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.app.HomeViewModel
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Deep-link parsing and routing of the main screen (DeepLinkRouter behind DeepLinkHandler). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRouterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is the same string resource config names, so links built on it count as this region's
     * links.
     */
    private val host = context.getString(R.string.activate_gift_card_host)
    private val config = HomeViewModel.RegionConfig(R.navigation.graph_ozzy_home, R.menu.drawer_ozzy,
        R.string.activate_gift_card_host, R.id.frg_home_ozzy)

    /** Knows the centres in [slugs]. */
    private class Centres(private vararg val slugs: String) : CenterRepository {
        override fun observeCenters(): Observable<List<Center>> = Observable.empty()
        override fun getCenterBySlug(centerSlug: String): Observable<Center> = Observable.empty()
        // Only hasCenter gives an answer; every other call completes empty.
        override fun hasCenter(centerSlug: String): Observable<Boolean> = Observable.just(centerSlug in slugs)
        override fun findCenter(centerSlug: String): Observable<Center> = Observable.empty()
        override fun observeAllCenters(): Observable<List<Center>> = Observable.empty()
        override fun clearCache() {}
    }

    private val router: DeepLinkHandler = DeepLinkRouter(Centres("bondi"))

    /**
     * An ACTION_VIEW intent whose data is the parsed uri, the way a tapped link arrives.
     */
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun campaignParametersMoveFromTheLinkIntoTheTrackedEvent() {
        val intent = view("https://$host/bondi/event/42?utm_source=mail&utm_campaign=spring&store=5")

        val action = router.resolve(context, intent, config) as DeepLinkAction.VelroNor

        assertEquals("42", action.id)
        assertEquals(VelroNorItemType.EVENT, action.type)
        assertEquals("bondi", action.centerSlug)
        assertFalse(action.isFromPushNotification)
        val analytics = action.linkAnalytics
        assertEquals(EventName.DEEP_LINK_OPEN, analytics.name)
        // Only the two utm parameters reach the event, under their ParameterName keys; store stays
        // in the link.
        assertEquals(mapOf(ParameterName.UTM_SOURCE to "mail", ParameterName.UTM_CAMPAIGN to "spring"), analytics.params)
        // The path is the link path without its leading slash and without the query.
        assertEquals("bondi/event/42", analytics.path)
        assertEquals(ParameterValue.EXTERNAL_LINK.toString(), analytics.context)
        // The intent keeps the link without its campaign parameters.
        assertEquals("https://$host/bondi/event/42?store=5", intent.dataString)
    }

    @Test
    fun onlyALinkWithoutADestinationLandsOnTheHomeScreen() {
        assertTrue(router.resolve(context, view("https://$host/"), config).isHome)
        // A query with no path still counts as home.
        assertTrue(router.resolve(context, view("https://$host?utm_source=push"), config).isHome)
        assertFalse(router.resolve(context, view("https://$host/stores"), config).isHome)
        assertFalse(router.resolve(context, view("https://$host/bondi/event/42"), config).isHome)
        assertFalse(router.resolve(context, view("https://other.example/gift-cards/activate/ABC123"), config).isHome)
    }

    @Test
    fun giftCardActivationOnlyOnTheRegionsHost() {
        val action = router.resolve(context, view("https://$host/gift-cards/activate/ABC123"), config)
        action as DeepLinkAction.GiftCard
        assertEquals("ABC123", action.activationCode)
        assertEquals("gift-cards/activate", action.linkAnalytics.path)

        val elsewhere = view("https://other.example/gift-cards/activate/ABC123")
        assertEquals(DeepLinkAction.Ignore, router.resolve(context, elsewhere, config))
        // A gift-card link from a foreign host also has its data cleared from the intent.
        assertNull(elsewhere.data)
        // On the region's host, a gift-cards path other than activate is ignored as well.
        assertEquals(DeepLinkAction.Ignore, router.resolve(context, view("https://$host/gift-cards/list"), config))
    }

    @Test
    fun pushMessageLinksComeFromTheUrlExtra() {
        // The intent has no data; its link is in the url extra, and the router treats it as a
        // push.
        val push = Intent().putExtra("google.message_id", "m1").putExtra("url", "https://$host/promo?offerId=7&validFrom=3&validFor=9&centreSlug=bondi")

        val action = router.resolve(context, push, config) as DeepLinkAction.VelroNor

        assertTrue(action.isFromPushNotification)
        assertEquals(EventName.NOTIFICATION_OPEN, action.linkAnalytics.name)
        assertNull(action.linkAnalytics.context)
        // validFor becomes validTo. The bounds stay ints, 3 and 9, and a push to the promo path
        // sets isNavigateToPromo.
        assertEquals(listOf("7", "bondi", 3, 9, true), listOf(action.id, action.centerSlug, action.validFrom, action.validTo, action.isNavigateToPromo))
    }

    @Test
    fun scannedPromoLinksOpenThePromo() {
        val scan = view("https://$host/promo?offerId=7&centreSlug=bondi").putExtra("isInternalScan", true)

        // The same promo link, scanned inside the app, resolves to Promo rather than the VelroNor
        // action a push gives.
        val action = router.resolve(context, scan, config) as DeepLinkAction.Promo

        // Missing validFrom and validFor both give 0.
        assertEquals(listOf("7", "bondi", 0, 0), listOf(action.offerId, action.centreSlug, action.validFrom, action.validTo))
    }

    @Test
    fun promoLinksWithEmptyBoundsOpenThePromo() {
        val scan = view("https://$host/promo?offerId=7&validFrom=&validFor=&centreSlug=bondi").putExtra("isInternalScan", true)

        val action = router.resolve(context, scan, config) as DeepLinkAction.Promo

        // Empty bounds are read as 0, the same as missing ones.
        assertEquals(listOf("7", "bondi", 0, 0), listOf(action.offerId, action.centreSlug, action.validFrom, action.validTo))
    }

    @Test
    fun mapLinksNeedAKnownCentre() {
        val landmark = router.resolve(context, view("https://$host/bondi/lm/12"), config) as DeepLinkAction.Landmark
        assertEquals("12" to "bondi", landmark.landmarkId to landmark.centreSlug)

        val map = router.resolve(context, view("https://$host/bondi/centre-map"), config) as DeepLinkAction.Landmark
        // centre-map has no landmark id, so landmarkId is null.
        assertNull(map.landmarkId)

        // Centres does not know nowhere, so hasCenter answers false and the link resolves to None.
        assertTrue(router.resolve(context, view("https://$host/nowhere/lm/12"), config) is DeepLinkAction.None)
    }

    @Test
    fun otherLinksAreNotRoutedAndVehicleSharesAreMasked() {
        val action = router.resolve(context, view("https://$host/parking/vehicle-shares/AB12CD"), config)
        action as DeepLinkAction.None
        // The last segment is masked with ##### before the path reaches analytics.
        assertEquals("parking/vehicle-shares/#####", action.linkAnalytics?.path)

        assertTrue(router.resolve(context, view("https://$host/stores"), config) is DeepLinkAction.None)
        // An intent with no data and no extras gives None(false, null), with no analytics.
        assertEquals(DeepLinkAction.None(false, null), router.resolve(context, Intent(), config))
    }

    @Test
    fun passwordlessSignInLinksCarryTheirCode() {
        // toAction answers only passwordless_verify links. The code query parameter becomes code,
        // a link without one gives a null code, and any other link or a null intent gives null.
        assertEquals("123456", router.toAction(view("https://$host/membership/passwordless_verify?code=123456"))?.code)
        assertNull(router.toAction(view("https://$host/membership/passwordless_verify"))?.code)
        assertNull(router.toAction(view("https://$host/bondi/event/42")))
        assertNull(router.toAction(null))
    }
}
