/*
 * Builds a HomeViewModel from real use cases wired to JDK dynamic-proxy fakes and trampoline
 * schedulers, so Rx work finishes on the test thread before the next line. The analytics fake
 * records each trackEvent call. The profile fake answers with a primary centre of Bondi. The
 * suggestion binder answers with whatever centre at holds and counts onStop calls as declines. One
 * test parses two deep links and compares the tracked parameter maps. The other offers a centre,
 * then none, and dismisses the suggestion.
 */
package com.brarelix.jalrovia.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.account.UserProfileService
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterRepository
import app.centerselection.CenterSelectionStrategy
import app.centerselection.store.ChangeCenterManager
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkRouter
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.giftcard.GiftCardRecipientUseCase
import app.lifecycle.FragmentLifecycleBinder
import app.session.LogoutUseCase2
import app.session.UpdateMarketingNotificationUseCase
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.SelectCenterUseCase
import com.brarelix.jalrovia.centerselection.ui.ShouldSuggestCenterChangeUseCase
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlusStatus
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.registration.PushNotificationsTokenManager
import java.lang.reflect.Proxy

/** The main screen's view model: deep-link tracking and the centre-change nudge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every call on the proxy goes to answer with the method name and arguments; by default every
     * call returns null. For a method with a primitive return type, answer must return a non-null
     * value, since a proxy returning null there throws NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Trampoline runs each task on the calling thread in order, so subscriptions complete
     * synchronously and the assertions need no waiting.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * One entry per trackEvent call, in call order: the event name and its parameter map.
     */
    private val tracked = mutableListOf<Pair<EventName, Map<*, *>>>()
    /**
     * args[0] is the event and args[1] its map; every other method gets null.
     */
    private val analytics: AnalyticsClient = fake { method, args ->
        if (method == "trackEvent") tracked += args!![0] as EventName to args[1] as Map<*, *>
        null
    }

    /** The suggestion manager: the centre the member is at; records declines. */
    private var at: Center? = null
    /**
     * Raised by onStop; the second test expects exactly one after dismissCenterSuggestion.
     */
    private var declines = 0
    private val suggestions = object : FragmentLifecycleBinder {
        // With at null the Single fails with NoSuchElementException, which the second test expects
        // to stay out of viewModel.error.
        override fun bindLifecycle(fragmentActivity: FragmentActivity, single: Single<AusState>): Single<Center> =
            at?.let { Single.just(it) } ?: Single.error(NoSuchElementException())
        override fun onStart() {}
        override fun onStop() { declines++ }
    }

    /**
     * getProfileStatus answers with a Plus status whose only non-null argument is the primary
     * centre Bondi, NSW; every other method answers null.
     */
    private val profiles: UserProfileService = fake { method, _ ->
        when (method) {
            "getProfileStatus" -> ProfileStatus(JalroviaPlusStatus(null, null, null, null, null, null,
                PrimaryCenter("bondi", "Bondi", "NSW")), null)
            else -> null
        }
    }

    private fun viewModel(): HomeViewModel {
        // Australia is saved before the view model and the gift-card use case read the region.
        val regions = RegionSelectionManager(context.getSharedPreferences("r", Context.MODE_PRIVATE))
            .also { it.saveRegion(Region.Australia) }
        val centres: CenterRepository = fake()
        // The real router parses the links; its centre repository is a fake whose calls all return
        // null.
        val deepLinks: DeepLinkHandler = DeepLinkRouter(centres)
        return HomeViewModel(
            deepLinks, analytics, profiles, regions, suggestions,
            ShouldShowPaymentNudgeUseCase(fake<ParkingManager>(), fake<FeatureManager>(), schedulers),
            LogoutUseCase2(profiles, fake<ParkingRepository>(), fake<CenterSelectionStrategy>(), fake<CenterPresenceManager>(),
                fake<PushNotificationsTokenManager>(), centres, schedulers),
            ShouldSuggestCenterChangeUseCase(suggestions, profiles, schedulers),
            SelectCenterUseCase(fake<ChangeCenterManager>(), fake<CenterPresenceManager>(), suggestions, schedulers),
            UpdateMarketingNotificationUseCase(profiles, schedulers),
            GiftCardRecipientUseCase(regions, profiles, schedulers),
        )
    }

    /**
     * A minimal open Australian centre whose id, slug and title are all the given slug, with every
     * optional field null or empty.
     */
    private fun center(slug: String) = Center(
        id = slug, slug = slug, title = slug, latitude = null, longitude = null, boundaries = null,
        zentarioVenueId = null, country = Center.Country.AUSTRALIA, state = null, suburb = null,
        features = emptyList(), tradingHours = emptyList(), timeZone = null, status = Center.Status.OPEN,
        carParkType = null, serviceSlugIdMap = null
    )

    @Test
    fun anOpenedLinkIsTrackedWithItsCampaignContextAndCentre() {
        val viewModel = viewModel()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jalrovia.example/stores?utm_medium=email&centreSlug=bondi"))

        // The parsed action's linkAnalytics feeds trackDeepLink; false marks this first link as
        // not opened from the app's menus.
        val action = viewModel.parseDeepLink(context, intent)
        viewModel.trackDeepLink(action.linkAnalytics, false)
        // The second link has no query string and is tracked with true, so its expected map has
        // the path but no UTM or centre entries.
        viewModel.trackDeepLink(viewModel.parseDeepLink(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jalrovia.example/bondi/news/9"))).linkAnalytics, true)

        // Worked example: utm_medium=email and centreSlug=bondi in the first link's query become
        // UTM_MEDIUM "email" and CONTEXTUAL_CENTRE "bondi".
        assertEquals(EventName.DEEP_LINK_OPEN, tracked[0].first)
        assertEquals(mapOf(ParameterName.UTM_MEDIUM to "email", ParameterName.CONTEXT to ParameterValue.EXTERNAL_LINK.toString(),
            ParameterName.CONTEXTUAL_CENTRE to "bondi"), tracked[0].second)
        // The link's path is added only when the link was opened from the app's menus.
        assertEquals(mapOf(ParameterName.LINK_PATH to "bondi/news/9", ParameterName.CONTEXT to ParameterValue.EXTERNAL_LINK.toString()),
            tracked[1].second)
    }

    @Test
    fun theCentreTheMemberIsAtIsOfferedAndADeclineIsRemembered() {
        val viewModel = viewModel()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val offered = mutableListOf<Center>()
        // observeForever needs no lifecycle owner, so every event reaching selectedCenter is seen;
        // events with null content are skipped.
        viewModel.selectedCenter.observeForever { event -> event.content?.let { offered += it } }

        // First call: the binder answers parramatta, which should be offered once.
        at = center("parramatta")
        viewModel.suggestCenterChange(activity)
        // Second call: the binder fails, which must offer nothing.
        at = null
        viewModel.suggestCenterChange(activity)

        // Away from every centre nothing is offered and no error reaches the screen.
        assertEquals(listOf("parramatta"), offered.map { it.slug })
        assertEquals(null, viewModel.error.value)

        // Expected to reach the binder's onStop, which counts a decline.
        viewModel.dismissCenterSuggestion()
        assertEquals(1, declines)
    }
}
