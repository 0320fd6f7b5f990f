package com.brarelix.jalrovia.app

import com.brarelix.jalrovia.app.StandInServer.Companion.await
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.offer.ListItem
import app.stores.StoresInteractions
import app.util.formatOpeningHours
import center.hours.todayHours
import app.velronor.today.HeroCarouselGroup
import app.velronor.today.TodayEntryTile
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.camera.ui.ScannerFragment
import com.brarelix.jalrovia.camera.ui.scan
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.CenterListViewModel
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.MarkdownContentWebView
import com.brarelix.jalrovia.design.R as DesignR
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragmentArgs
import com.brarelix.jalrovia.stores.ui.StoreActivity
import com.brarelix.jalrovia.stores.ui.StoreFragment
import com.brarelix.jalrovia.stores.ui.StoreFragmentArgs
import com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragment
import com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragmentArgs
import com.brarelix.jalrovia.today.ui.TodayFragment
import com.brarelix.jalrovia.today.ui.R as TodayR
import com.brarelix.jalrovia.velronor.ui.VelroNorDetailFragment
import com.brarelix.jalrovia.velronor.R as VelroNorR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import terms.TermsDialogFragment
import java.time.Duration

/**
 * The content screens as the app opens them, on the app's component and the stand-in's centres
 * and stores: the choose-centre screen (ChooseCenterActivity as the main screen starts it), the
 * store list and a store's page from the Today map tile (its call to action opens its page), the Today feed following a centre change,
 * and the what's-on details its tiles open (news; an event, its site and occurrences; an offer, its terms and redeem;
 * the instant draw, entered by scanning the centre's code; a partner coupon, whose code the promotion entry claims).
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class ContentScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component = (app as ComponentApp).generatedComponent() as DaggerAppComponent.SingletonC
    @get:Rule
    val standIn = StandInServer()

    private fun selectCentre(slug: String, region: Region = Region.Australia) {
        component.regionSelectionManager().saveRegion(region)
        component.changeCenterManager().selectCenter(slug)
        var centre: Center? = null
        component.centerPresenceManager().getCenter(true).subscribe({ centre = it }, { throw it })
        assertEquals(slug, await("the centre $slug") { centre }.slug)
    }

    private fun views(activity: Activity): Sequence<View> =
        generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .ifEmpty { null }
        }.flatten()

    /** The list row on screen showing [text]; the lists scroll down while none shows it. */
    private fun row(activity: Activity, text: String): View {
        var found: View? = null
        val search = {
            found = views(activity).firstOrNull { it is TextView && it.text.toString() == text }
                ?.let { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } }
            if (found == null) views(activity).filterIsInstance<RecyclerView>().toList().forEach { it.scrollBy(0, 200) }
            // A frame's time on the paused main looper: layout passes and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            found != null
        }
        runCatching { StandInServer.waitFor("the row $text", done = search) }.onFailure {
            val lists = views(activity).filterIsInstance<RecyclerView>().map {
                "${it.javaClass.simpleName}(shown=${it.isShown}, ${it.width}x${it.height}, items=${it.adapter?.itemCount}, children=${it.childCount})"
            }.toList()
            throw AssertionError("no row $text among " + views(activity).filter { it.isShown }.mapNotNull { (it as? TextView)?.text }.toList() + " lists " + lists, it)
        }
        return found!!
    }

    private inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().firstOrNull { it.isResumed }

    @Test
    fun choosingACentreByStateMakesItTheCurrentCentreAndTheLastOneRecent() {
        selectCentre("harbourside")
        val intent = ChooseCenterActivity.createIntent(
            app, ChooseCenterActivity.AnalyticsContext.SELECTED_CENTER, null,
            component.centerPresenceManager().selectedCenter?.code ?: "", "AU"
        )
        val controller = Robolectric.buildActivity(ChooseCenterActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        ViewModelProvider(activity)[CenterListViewModel::class.java].error
            .observeForever { throw AssertionError("selecting failed", it.peekContent()) }

        // The selection lists the selected centre with its hours, then the country rows under a heading that reads
        // true for either region; Australia lists its states.
        row(activity, "Browse by country")
        row(activity, "Australia").performClick()
        row(activity, app.getString(AusState.QLD.fullNameRes)).performClick()
        row(activity, "Jalrovia Riverbend").performClick()
        StandInServer.waitFor("the screen to close") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("riverbend", component.changeCenterManager().getCurrentCenterSlug2())
        assertEquals("Jalrovia Riverbend", component.centerPresenceManager().selectedCenter?.title)
        val recent = component.changeCenterManager().loadCenterGroups(null, true, "riverbend").blockingGet().first
        assertEquals(listOf("harbourside"), recent.map { it.first.slug })
    }

    @Test
    fun theMapTilesStoreListOpensAStorePageThatDialsTheStore() {
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await("the Today home") { activity.shown<TodayFragment>() }

        // The map tile's stores link (MappingTileView.onStoresClick): an empty store slug.
        component.storesInteractions().openStore(StoresInteractions.StoreSelected("harbourside", "", "today"))
        row(activity, "All stores").performClick()
        row(activity, "Pages & Co").performClick()
        await("the store page") { activity.shown<StoreFragment>() }

        row(activity, "Shop 104 - Opposite the escalators")
        row(activity, "pages.example")
        row(activity, "(02) 5550 1104").performClick()
        val dial = await("the dialler") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_DIAL } }
        assertEquals("tel:(02) 5550 1104", dial.data.toString())
    }

    @Test
    fun aStorePagesCallToActionOpensItsPage() {
        val (activity, _) = openStorePage("bean-there")
        row(activity, app.getString(VelroNorR.string.view_menu)).performClick()
        val menu = await("the menu") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://bean.example/menu", menu.data.toString())
    }

    @Test
    fun aStorePageShowsTheStoresNameOnceItLoads() {
        val (activity, store) = openStorePage("pages-and-co")
        val page = store.requireView()
        row(activity, "pages.example")

        // The page's own title (not the app bar's) is bound from the store the view model loaded.
        val names = views(activity).filter { it is TextView && it.text.toString() == "Pages & Co" }
            .filter { view -> generateSequence(view.parent as? View) { it.parent as? View }.contains(page) }
        assertEquals(1, names.count())
    }

    @Test
    fun theHoursRowOfAStorePageOpensItsUpcomingHours() = openUpcomingHours(recreated = false)

    @Test
    fun aRecreatedStorePagesHoursRowStillOpensItsUpcomingHours() = openUpcomingHours(recreated = true)

    /** Pages & Co's store page as the centre map opens it, recreated (as after a rotation) or not, then its hours row. */
    private fun openUpcomingHours(recreated: Boolean) {
        loadRemoteFeatures(component)
        selectCentre("harbourside")

        // As the centre map opens a store (MapsEntryFragment.openStore).
        val args = StoreFragmentArgs("harbourside", "pages-and-co", ParameterValue.MAP.toString(), null)
        val controller = Robolectric.buildActivity(
            StoreActivity::class.java, StoreActivity.createIntent(app, "Pages & Co", args.toBundle())
        )
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        if (recreated) controller.recreate()
        val activity = controller.get()

        // The row's title is the store's status now.
        (runCatching { row(activity, "Open") }.getOrNull() ?: row(activity, "Closed")).performClick()
        val upcoming = await("the upcoming hours") { activity.shown<StoreUpcomingHoursFragment>() }
        val store = StoreUpcomingHoursFragmentArgs.fromBundle(upcoming.requireArguments()).storeForHours
        assertEquals("Pages & Co", store.title)
        assertTrue(store.tradingHours.orEmpty().isNotEmpty())
    }

    /** The titles of the feed's entries (a tile's subtitle), the carousel's included. */
    private fun titles(tiles: List<Tile>) =
        tiles.flatMap { (it as? HeroCarouselGroup)?.entries ?: listOf(it) }.mapNotNull { (it as? TodayEntryTile)?.subtitle }

    /** A signed-in user's Harbourside store page, opened from Today as a store tile opens it. */
    private fun openStorePage(slug: String): Pair<MainActivity, StoreFragment> {
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        val (activity, _) = openToday()
        component.storesInteractions().openStore(StoresInteractions.StoreSelected("harbourside", slug, "today"))
        return activity to await("the store page") { activity.shown<StoreFragment>() }
    }

    private fun openToday(): Pair<MainActivity, TodayFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to await("the Today home") { activity.shown<TodayFragment>() }
    }

    @Test
    fun theTodayFeedFollowsACentreChangeAndItsBookingTileOpensTheRestaurant() {
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        val (activity, today) = openToday()
        val feed = { today.viewModel.tiles.value.orEmpty().let(::titles) }
        println("[app] harbourside's feed: " + await("harbourside's feed") { feed().takeIf { CAROLS in it } })

        selectCentre("riverbend")
        assertNotNull(await("the reload") { today.viewModel.centerChanges.value })
        // Riverbend's feed has entries, none of them Harbourside's own event.
        println("[app] riverbend's feed: " + await("riverbend's feed") { feed().takeIf { it.isNotEmpty() && CAROLS !in it } })

        // Riverbend's café is tagged dining: its booking tile opens the café's store page.
        row(activity, app.getString(VelroNorR.string.book_table)).performClick()
        val store = await("the café's page") { activity.shown<StoreFragment>() }
        assertEquals("bean-there", StoreFragmentArgs.fromBundle(store.requireArguments()).storeSlug)
    }

    @Test
    fun anOfferTilesDetailShowsItsTermsAndItsButtonRedeemsIt() {
        loadRemoteFeatures(component)
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        val (activity, _) = openToday()

        row(activity, "Coffee quiz").performClick()
        val detail = await("the offer's page") { activity.shown<VelroNorDetailFragment>() }
        val offer = await("the offer") { detail.viewModel.data.value as? ListItem.LinkListItem }
        assertEquals("Coffee quiz", offer.title)

        // The terms link opens the offer's terms.
        val terms = detail.requireView().findViewById<TextView>(VelroNorR.id.secondaryText)!!
        await("the terms link") { terms.takeIf { it.isShown } }
        (terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).single().onClick(terms)
        val dialog = await("the terms") { activity.shown<TermsDialogFragment>() }
        assertEquals("One entry per member.", dialog.requireArguments().getString("ARG_TERMS"))
        dialog.dismiss()

        // A competition without a scan: its button opens the promotion's first screen.
        val redeem = detail.requireView().findViewById<View>(VelroNorR.id.actionButton)!!
        await("the redeem button") { redeem.takeIf { it.isShown } }.performClick()
        val promo = await("the promotion") { runCatching { activity.navController.getBackStackEntry(VelroNorR.id.promosLoadingFragment) }.getOrNull() }
        assertEquals("off-comp", PromosLoadingFragmentArgs.fromBundle(promo.arguments!!).offerId)
    }

    @Test
    fun aPartnerCouponTilesButtonClaimsAndShowsTheCode() {
        restartComposeDispatch()
        loadRemoteFeatures(component)
        standIn.signIn(component, "sam@example.co.nz")
        selectCentre("newmarket", Region.NewZealand)
        val (activity, _) = openToday()

        row(activity, "10% off at Pages & Co").performClick()
        val detail = await("the coupon's page") { activity.shown<VelroNorDetailFragment>() }
        val redeem = detail.requireView().findViewById<View>(VelroNorR.id.actionButton)!!
        await("the redeem button") { redeem.takeIf { it.isShown } }.performClick()
        // The stand-in asks for the phone number: the loading screen hands the coupon to the promotion entry.
        StandInServer.waitFor("the code") { "PAGES-7Q2K" in visibleTexts(activity.window.decorView) }
        // OK leaves the promotion for Today, not for the loading screen that opens the entry again.
        assertTrue(tap(activity.window.decorView, "OK"))
        await("Today again") { activity.shown<TodayFragment>() }
    }

    @Test
    fun theInstantDrawTilesButtonScansTheCentresCodeIntoTheDraw() {
        restartComposeDispatch()
        loadRemoteFeatures(component)
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, _) = openToday()

        row(activity, "Summer instant win").performClick()
        val detail = await("the draw's page") { activity.shown<VelroNorDetailFragment>() }
        val button = detail.requireView().findViewById<TextView>(VelroNorR.id.actionButton)!!
        await("the draw's button") { button.takeIf { it.isShown } }
        assertEquals(app.getString(VelroNorR.string.scan_to_enter), button.text.toString())

        // The draw is entered with the centre's code: the button opens the scanner, the scanned link the promotion.
        button.performClick()
        val scanner = await("the scanner") { activity.shown<ScannerFragment>() }
        // The promotion's loading animation runs for ever: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        scan(scanner, DRAW_CODE)
        val promo = await("the promotion") { runCatching { activity.navController.getBackStackEntry(VelroNorR.id.promosLoadingFragment) }.getOrNull() }
        assertEquals("off-draw", PromosLoadingFragmentArgs.fromBundle(promo.arguments!!).offerId)
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        StandInServer.waitFor("the prize") { frame(); "You won!" in visibleTexts(activity.window.decorView) }
        // Back leaves the draw for Today, not for the drum roll that enters the draw again.
        activity.onBackPressedDispatcher.onBackPressed()
        StandInServer.waitFor("Today again") { frame(); activity.shown<TodayFragment>() != null }
    }

    /** Riverbend's news page, opened from its Today tile, once the news is shown. */
    private fun openRiverbendNews(): VelroNorDetailFragment {
        standIn.signIn(component, "alex@example.com")
        selectCentre("riverbend")
        val (activity, _) = openToday()

        row(activity, "Ticketless parking is here").performClick()
        val detail = await("the news page") { activity.shown<VelroNorDetailFragment>() }
        await("the news") { detail.viewModel.data.value as? ListItem.PromotedListItem }
        return detail
    }

    @Test
    fun aNewsTileOpensTheNewsWithoutAButton() {
        val detail = openRiverbendNews()
        assertEquals("Ticketless parking is here", detail.requireView().findViewById<TextView>(VelroNorR.id.primaryText)!!.text.toString())
        assertFalse(detail.requireView().findViewById<View>(VelroNorR.id.actionButton)!!.isShown)
    }

    @Test
    fun aWebLinkInANewsPagesTextOpensInTheBrowser() {
        val detail = openRiverbendNews()
        val text = detail.requireView().findViewById<MarkdownContentWebView>(VelroNorR.id.descriptionWebView)!!
        val page = text.findViewById<WebView>(DesignR.id.markdown_content_webview_inner_webview)!!
        // The page stays on the text; the link opens outside it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, webRequest("http://www.example/parking")))
        val site = await("the link's site") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("http://www.example/parking", site.data.toString())
    }

    @Test
    fun anEventsButtonOpensItsSiteAndItsTimesRowListsItsOccurrences() {
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        val (activity, _) = openToday()

        // The carousel's lead entry; its occurrences are on 20 and 21 December 2030 (the button shows while one is ahead).
        row(activity, CAROLS).performClick()
        val detail = await("the event's page") { activity.shown<VelroNorDetailFragment>() }
        await("the event") { detail.viewModel.data.value as? ListItem.VenueListItem }
        val cta = detail.requireView().findViewById<View>(VelroNorR.id.actionButton)!!
        await("the event's button") { cta.takeIf { it.isShown } }.performClick()
        val site = await("the event's site") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://www.example/carols", site.data.toString())

        row(activity, detail.viewModel.getOccurrenceSummary(activity)!!).performClick()
        await("the occurrences") { activity.navController.currentDestination?.takeIf { it.id == VelroNorR.id.VelroNorOccurrencesFragment } }
        val list = await("the list") {
            views(activity).filterIsInstance<RecyclerView>().firstOrNull { it.id == VelroNorR.id.recyclerView && it.isShown && it.childCount > 0 }
        }
        // A row per occurrence (view type 2) after the section headers.
        val adapter = list.adapter!!
        assertEquals(2, (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 2 })
    }

    @Test
    fun todayShowsTheCentresOpeningHoursAndTheTileOpensItsHoursPage() {
        standIn.signIn(component, "alex@example.com")
        selectCentre("harbourside")
        val (activity, _) = openToday()

        // The stand-in's hours of harbourside, the slot the centre trades in now (todayHours), as the tile's title.
        val centre = component.centerPresenceManager().selectedCenter!!
        val now = centre.todayHours()!!
        val hours = formatOpeningHours(app, now.opening, now.closing)
        assertTrue(hours, Regex("\\d{1,2}:\\d\\d[ap]m - \\d{1,2}:\\d\\d[ap]m").matches(hours))
        val tile = row(activity, hours)
        // Harbourside has no late-night dining.
        assertEquals("Store hours may vary", tile.findViewById<TextView>(TodayR.id.description)!!.text.toString())

        tile.performClick()
        val page = await("the hours page") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertTrue(page.data.toString(), page.data.toString().endsWith("/harbourside/opening-hours/"))
    }

    private companion object {
        /** An event of Harbourside only. */
        const val CAROLS = "Carols by the water"
        /** The code of Harbourside's instant draw: the draw's promotion link. */
        const val DRAW_CODE = "https://www.jalrovia.example/promo?offerId=off-draw&centreSlug=harbourside"
    }
}
