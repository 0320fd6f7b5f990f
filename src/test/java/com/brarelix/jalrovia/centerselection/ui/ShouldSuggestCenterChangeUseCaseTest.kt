package com.brarelix.jalrovia.centerselection.ui

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.UserProfileService
import app.centerselection.CenterFinder
import app.centerselection.CenterPresenceManager
import app.lifecycle.CenterSuggestionManager
import app.location.LocationManager2
import android.content.Context
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlusStatus
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The centre-change nudge's rule (ShouldSuggestCenterChangeUseCase over CenterSuggestionManager):
 * suggest the centre the member is at when it is not the selected one, at most once a day after a
 * decline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShouldSuggestCenterChangeUseCaseTest {

    private fun center(slug: String) = Center(
        id = slug, slug = slug, title = slug, latitude = null, longitude = null, boundaries = null,
        zentarioVenueId = null, country = Center.Country.AUSTRALIA, state = null, suburb = null,
        features = emptyList(), tradingHours = emptyList(), timeZone = null, status = Center.Status.OPEN,
        carParkType = null, serviceSlugIdMap = null
    )

    /** The centre the device is at; records the state it was asked with. */
    private inner class AtCenter : CenterFinder {
        var at: Center? = null
        val askedStates = mutableListOf<AusState?>()
        override fun findCenterBySlug(centerSlug: String, activity: FragmentActivity): Single<Boolean> =
            Single.just(at?.slug == centerSlug)
        override fun resolveCenter(activity: FragmentActivity, ausState: AusState?, centerSlug: String?): Single<Center> {
            askedStates += ausState
            return at?.let { Single.just(it) } ?: Single.error(NoSuchElementException())
        }
    }

    private var permissionGranted = true
    private var permissionAsked = 0
    private val location: LocationManager2 = fake { method, _ ->
        when (method) {
            "checkLocationPermissions" -> { permissionAsked++; Single.just(permissionGranted) }
            else -> null
        }
    }

    /** The member's profile: [status] cached, [fetched] after a refresh. */
    private var status: ProfileStatus? = null
    private var fetched: ProfileStatus = profile(null)
    private var resets = 0
    private val profiles: UserProfileService = fake { method, _ ->
        when (method) {
            "getProfileStatus" -> status
            "fetchAccountState" -> Single.just(fetched)
            "reset" -> { resets++; null }
            else -> null
        }
    }

    private fun profile(state: String?) = ProfileStatus(
        JalroviaPlusStatus(null, null, null, null, null, null, state?.let { PrimaryCenter("home", "Home", it) }),
        null
    )

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = io.reactivex.rxjava3.schedulers.Schedulers.trampoline()
        override fun getMainScheduler() = io.reactivex.rxjava3.schedulers.Schedulers.trampoline()
    }

    private lateinit var activity: FragmentActivity
    private lateinit var finder: AtCenter
    private var selected: Center? = null
    private val presence: CenterPresenceManager = fake { method, _ -> if (method == "getSelectedCenter") selected else null }
    private lateinit var manager: CenterSuggestionManager
    private lateinit var useCase: ShouldSuggestCenterChangeUseCase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("suggest", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        finder = AtCenter()
        selected = center("sydney")
        manager = CenterSuggestionManager(finder, presence, location, prefs)
        useCase = ShouldSuggestCenterChangeUseCase(manager, profiles, schedulers)
    }

    @Test
    fun suggestsTheCentreTheMemberIsAtWhenItIsNotTheSelectedOne() {
        status = profile("NSW")
        finder.at = center("parramatta")

        useCase.execute(activity).test().assertValue { it.slug == "parramatta" }
        // The search is narrowed to the state of the member's primary centre, from the cached profile.
        assertEquals(listOf<AusState?>(AusState.NSW), finder.askedStates)
        assertEquals(0, resets)
    }

    @Test
    fun noSuggestionAtTheSelectedCentreOrAwayFromAnyCentre() {
        status = profile("NSW")
        finder.at = center("sydney")
        useCase.execute(activity).test().assertNoValues().assertError(Throwable::class.java)

        finder.at = null
        useCase.execute(activity).test().assertNoValues().assertError(NoSuchElementException::class.java)
    }

    @Test
    fun withoutAPrimaryCentreTheProfileIsRefreshedAndTheSearchRunsWithoutAState() {
        status = profile(null)
        fetched = profile("XX")
        finder.at = center("chatswood")

        useCase.execute(activity).test().assertValue { it.slug == "chatswood" }
        assertEquals(1, resets)
        assertEquals(listOf<AusState?>(null), finder.askedStates)
    }

    @Test
    fun aDeclineSilencesTheNudgeForTheRestOfTheDay() {
        status = profile("VIC")
        finder.at = center("chadstone")
        manager.onStop() // the member answered "no" (HomeViewModel.dismissCenterSuggestion)

        useCase.execute(activity).test().assertNoValues().assertError(Throwable::class.java)
        assertEquals(0, permissionAsked)
        assertTrue(finder.askedStates.isEmpty())
    }

    @Test
    fun afterAManualChoiceTodayTheSameCentreIsNotSuggestedTwice() {
        status = profile("VIC")
        finder.at = center("chadstone")
        useCase.execute(activity).test().assertValue { it.slug == "chadstone" }

        manager.onStart() // a centre was chosen by hand (SelectCenterUseCase)
        useCase.execute(activity).test().assertNoValues().assertError(Throwable::class.java)

        finder.at = center("southland")
        useCase.execute(activity).test().assertValue { it.slug == "southland" }
    }

    @Test
    fun noLocationPermissionNoSuggestion() {
        status = profile("NSW")
        finder.at = center("parramatta")
        permissionGranted = false

        useCase.execute(activity).test().assertNoValues().assertError(Throwable::class.java)
        assertTrue(finder.askedStates.isEmpty())
    }
}
