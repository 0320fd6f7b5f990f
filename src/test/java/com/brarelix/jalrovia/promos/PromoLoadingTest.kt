/*
 * Exercises PromoDetailViewModel with every use case built over one fake promotions backend and a
 * location manager that reports no location. All of it runs on trampoline schedulers, so each call
 * finishes before the next line. The test sets the loading-screen arguments, then
 * fetchPromoDetails loads the offer. Depending on the promotion type, the view model either claims
 * the offer straight away and publishes a PromoDisplayResult on resultMediator, or only publishes
 * the details. Failures surface as events on errorLiveData, and the backend's claim log shows
 * whether, and how often, anything was claimed.
 */
package com.brarelix.jalrovia.promos

import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.location.LocationEnableUseCase
import app.location.LocationLookupResult
import app.location.LocationManager2
import app.location.LocationRequestUseCase
import app.media.ResolutionCallback
import app.store.PromosViewRepository
import app.tracking.AnalyticsClient
import app.tracking.AnalyticsTracker
import analytics.sinks.CompositeAnalyticsSink
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.promos.model.PromoDisplayResult
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragmentArgs
import com.brarelix.jalrovia.promos.usecase.ActivateOfferUseCase
import com.brarelix.jalrovia.promos.usecase.GetPromoDetailsUseCase
import com.brarelix.jalrovia.promos.usecase.LoadPromosUseCase
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import promo.content.PersonalDetails
import promo.content.PromoContentDetails

/**
 * The promo loading screen's shared view model: an instant-earn promotion is enrolled as soon as
 * its details load and the claim's answer becomes the result screen's content; other kinds wait
 * for the user; a details failure goes to the error route without claiming anything.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoLoadingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /** The promotions back end: offers by id; a claim answers SUCCESS once per offer, then ALREADY_CLAIMED. */
    private class Backend(private val offers: Map<String, PromoContentDetails>) : PromosViewRepository {
        /**
         * Keys are offerId@centreSlug; a key is appended on every call, repeats included, so the
         * list counts attempts.
         */
        val claims = mutableListOf<String>()
        override fun fetchPromotion(offerId: String, centreSlug: String, offset: Int, pidOffset: Int): Single<PromosEventResult> =
            Single.fromCallable {
                // Checked before the append, so the first call for a key answers SUCCESS and any
                // later one ALREADY_CLAIMED; for example, o1@downtown twice gives SUCCESS then
                // ALREADY_CLAIMED.
                val first = "$offerId@$centreSlug" !in claims
                claims += "$offerId@$centreSlug"
                if (first) PromosEventResult(offerId, centreSlug, "SUCCESS", "You're in", "Show this screen at the counter", "now")
                else PromosEventResult(offerId, centreSlug, "ALREADY_CLAIMED", "Already claimed", "One per customer", "now")
            }
        override fun getPromoDetail(id: String, context: Context): Single<PromoContentDetails> =
            offers[id]?.let { Single.just(it) } ?: Single.error(IllegalStateException("Offer $id not found"))
        override fun getProfileSummary(): Single<PersonalDetails> = Single.never()
        override fun updateName(firstName: String, lastName: String): Completable = Completable.never()
        override fun isPromoAvailable(activity: FragmentActivity, centerSlug: String): Single<Boolean> = Single.just(false)
        override fun enterCompetition(offerId: String, centerSlug: String, questionsAndAnswers: Map<String, String>): Single<PromosEventResult> =
            Single.never()
    }

    /** No location on this device; the promos below need no presence check. */
    private object NoLocation : LocationManager2 {
        /**
         * Settings checks fail and permissions are refused, so location-based steps cannot
         * succeed; the offers built below set needsInCenterPresenceCheck to false.
         */
        override fun checkLocationSettings(activity: FragmentActivity, callback: ResolutionCallback?, promptResolution: Boolean) =
            Completable.error(IllegalStateException("no location"))
        override fun checkCoarseLocationPermission(activity: FragmentActivity) = Single.just(false)
        override fun checkLocationPermissions(activity: FragmentActivity) = Single.just(false)
        override fun getCurrentLocation(activity: FragmentActivity): Single<Location> = Single.never()
        override fun getCurrentAddress(activity: FragmentActivity): Single<LocationLookupResult> = Single.never()
        override fun observeLocation(activity: FragmentActivity): Observable<Location> = Observable.never()
        override fun clear() {}
    }

    /**
     * Every offer shares the tile title Free coffee. The correlation id is corr- plus the id, so
     * o1 gives corr-o1, which the result must carry over from the details.
     */
    private fun offer(id: String, type: PromoType) = PromoContentDetails(
        offerId = id, tileTitle = "Free coffee", tileType = "offer", tileImage = "https://img.example/coffee.png",
        tileBody = "With any purchase", correlationId = "corr-$id", tileSlug = "free-coffee", promotionType = type,
        faq = null, promoSuccessBody = "Enjoy", promoSuccessTitle = "Done", needsInCenterPresenceCheck = false,
        termsAndConditions = null, question = null, redeemablePromotion = null
    )

    private fun viewModel(backend: Backend): PromoDetailViewModel {
        // An AnalyticsTracker over an empty CompositeAnalyticsSink, so tracking calls go through
        // the real tracker but reach no sink.
        val analytics: AnalyticsClient = AnalyticsTracker(CompositeAnalyticsSink())
        return PromoDetailViewModel(
            analytics,
            ActivateOfferUseCase(backend, schedulers),
            GetPromoDetailsUseCase(backend, schedulers),
            LocationRequestUseCase(NoLocation, schedulers),
            LoadPromosUseCase(backend, schedulers),
            LocationEnableUseCase(NoLocation, schedulers)
        )
    }

    /**
     * The second argument is the centre slug that appears in the claim key; 10 and 20 are the same
     * values the first test later passes to redeemPromo.
     */
    private fun args(offerId: String) =
        PromosLoadingFragmentArgs(offerId, "downtown", 10, 20, "DEEP_LINK", "Cafe", "Level 1", "cafe")

    @Test
    fun anInstantEarnPromoIsClaimedOnLoadAndItsAnswerIsTheResult() {
        val backend = Backend(mapOf("o1" to offer("o1", PromoType.INSTANT_EARN)))
        val vm = viewModel(backend)
        val results = mutableListOf<PromoDisplayResult?>()
        // resultMediator is observed forever because a MediatorLiveData feeds from its sources
        // only while it has an active observer.
        vm.resultMediator.observeForever { results += it }

        vm.setArgs(args("o1"))
        vm.fetchPromoDetails(context)

        // Loading the instant-earn offer alone made exactly one claim, for the centre from the
        // arguments.
        assertEquals(listOf("o1@downtown"), backend.claims)
        val result = results.last()!!
        assertTrue(result.isSuccess)
        // The headline comes from the claim's answer, while tile title and correlation id come
        // from the loaded details.
        assertEquals("You're in", result.headline)
        assertEquals("Free coffee", result.tileTitle)
        assertEquals("corr-o1", result.correlationId)

        // A second claim of the same offer is answered, and shown, as not successful.
        vm.redeemPromo("o1", "downtown", 10, 20)
        assertEquals("Already claimed", results.last()!!.headline)
        assertTrue(!results.last()!!.isSuccess)
    }

    @Test
    fun aCompetitionWaitsForTheUserAndAnUnknownOfferIsAnError() {
        val backend = Backend(mapOf("c1" to offer("c1", PromoType.COMPETITION)))
        val vm = viewModel(backend)
        val details = mutableListOf<PromoContentDetails>()
        vm.detailsLiveData.observeForever { details += it }
        vm.resultMediator.observeForever { }
        val errors = mutableListOf<String?>()
        // Both view models feed the same errors list, so its single entry also shows the
        // competition load raised no error; peekContent reads the event without marking it
        // handled.
        vm.errorLiveData.observeForever { errors += it.peekContent().message }

        vm.setArgs(args("c1"))
        vm.fetchPromoDetails(context)
        assertEquals(listOf("c1"), details.map { it.offerId })
        // A competition is shown but not claimed on load.
        assertTrue(backend.claims.isEmpty())
        assertNull(vm.resultMediator.value)

        val other = viewModel(backend)
        other.resultMediator.observeForever { }
        other.errorLiveData.observeForever { errors += it.peekContent().message }
        // Offer gone is not in the backend, so loading its details fails.
        other.setArgs(args("gone"))
        other.fetchPromoDetails(context)
        assertEquals(listOf("Offer gone not found"), errors)
        // The failed details load claimed nothing.
        assertTrue(backend.claims.isEmpty())
    }
}
