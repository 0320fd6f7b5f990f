/*
 * Builds the what's-on detail view model through the app's generated Dagger component and checks
 * what it derives from the StandInServer's content for centre harbourside. setUp starts the server
 * before the component is built, and tearDown stops it after each test. Each test calls a request
 * method on the view model, then reads the result through await. await keeps the main looper
 * running until a LiveData holds a value or the view model reports an error.
 */
package com.brarelix.jalrovia.app

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.offer.ListItem
import app.offer.OfferContent
import app.velronor.PromoTypeChecker
import app.velronor.VelroNorDetailInput
import app.velronor.VelroNorDetailViewModel
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/**
 * The what's-on detail screen's view model as the app builds it (DaggerAppComponent's ViewModelC:
 * VelroNorDetailUseCase over velroNorItemDataSource(), GetCenterUseCase over centerRepository(),
 * websiteEnvironment()), against the stand-in server's content of centre harbourside.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class WhatsOnDetailTest {

    private val standIn = StandInServer()
    private lateinit var viewModel: VelroNorDetailViewModel

    @Before
    fun setUp() {
        standIn.start()
        // The singleton component is built with only the application context module; the cast is
        // needed because ViewModelC takes the SingletonC type.
        val component = DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(RuntimeEnvironment.getApplication()))
            .build() as DaggerAppComponent.SingletonC
        // ViewModelC gets a fresh SavedStateHandle and null for its other arguments; its
        // hiltViewModelMap maps each view model class to a provider of it.
        val viewModels = DaggerAppComponent.ViewModelC(component, null, SavedStateHandle(), null).hiltViewModelMap
        viewModel = viewModels[VelroNorDetailViewModel::class.java]!!.get() as VelroNorDetailViewModel
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    /**
     * Observing forever makes the LiveData active so it delivers values. The loop idles the main
     * looper every 20 ms so posted results arrive, and rethrows the view model's error as soon as
     * one is set. It fails with "no value" after 20 seconds, and the observer stays for the rest
     * of the test.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        val end = System.currentTimeMillis() + 20_000
        while (value == null) {
            viewModel.error.value?.content?.let { throw it }
            check(System.currentTimeMillis() < end) { "no value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun eventDetailShowsItsPlaceAndItsCallToActionWhileAnOccurrenceIsAhead() {
        viewModel.requestDetail(VelroNorDetailInput("ev-carols", VelroNorItemType.EVENT, "harbourside"))
        val event = viewModel.data.await() as ListItem.VenueListItem

        assertEquals(2, event.occurrences.size)
        assertEquals("Free", event.priceDescription)
        // The venue, then the event's address and landmark.
        assertEquals("Jalrovia Harbourside\nWaterfront lawn - Next to the ferry wharf", viewModel.getSummary())

        val closed = viewModel.updateClosedState(event, false)
        viewModel.updateCtaVisibility()
        // This compares against whether any occurrence ends after now, so the expectation holds on
        // any day the test runs: closed exactly when none is ahead, and the primary button VISIBLE
        // only when one is.
        val ahead = event.occurrences.any { it.endAt!!.isAfter(Instant.now()) }
        assertEquals(!ahead, closed)
        assertEquals(if (ahead) View.VISIBLE else View.GONE, viewModel.primaryVisibilityLive.value)
    }

    @Test
    fun instantDrawOfferIsKeyedAndSharedWithTheCentresLink() {
        viewModel.requestDetail(VelroNorDetailInput("off-draw", VelroNorItemType.OFFER, "harbourside"))
        val offer = viewModel.data.await() as ListItem.LinkListItem
        assertTrue(offer.instantDraw is OfferContent.InstantDrawOffer)

        // The stand-in's draw runs until February 2031: not closed.
        assertFalse(viewModel.updateClosedState(offer, false))
        assertEquals(PromoTypeChecker().instantDrawKey(), viewModel.getTypeKey())

        // The link is checked only by its scheme and path, so the host can be whatever the website
        // environment gives.
        viewModel.requestSearch("OFFER", "harbourside")
        val link = viewModel.shareText.await()
        assertTrue(link, link.startsWith("https://"))
        assertTrue(link, link.endsWith("/harbourside/offer/off-draw/summer-instant-win"))
    }

    @Test
    fun sharingBeforeTheDetailHasLoadedGivesNoLinkAndNoError() {
        // Both LiveData are observed before the request so they are active when it updates them;
        // the loop then waits up to 20 seconds for loading to end.
        viewModel.shareText.observeForever { }
        viewModel.isLoading.observeForever { }
        viewModel.requestSearch("OFFER", "harbourside")
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.isLoading.value == true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(false, viewModel.isLoading.value)
        assertNull(viewModel.error.value?.content)
        assertNull(viewModel.shareText.value)
    }
}
