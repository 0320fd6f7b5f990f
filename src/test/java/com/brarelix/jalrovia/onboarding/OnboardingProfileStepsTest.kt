/*
 * IdentityServerFixture starts a local server and builds a ProfileSessionImpl for it. It also
 * exposes the recorded requests, a mutable set of failing paths, schedulers and analytics, which
 * the view models and use cases share. Before each test setUp starts the fixture, and afterwards
 * tearDown stops it. Each test observes the LiveData outputs, starts a workflow, triggers a step
 * and waits with fixture.waitFor until a result is set. It then checks that result and the request
 * line the server recorded.
 */
package com.brarelix.jalrovia.onboarding

import app.profile.IdentityServerFixture
import app.account.ProfileSessionImpl
import app.identity.IdentityRepository
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2
import com.brarelix.jalrovia.onboarding.adddetails.UpdateFullNameUseCase
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import gallabex.ParkPlusAcceptUseCase
import gallabex.ParkPlusRejectUseCase
import io.reactivex.rxjava3.core.Single
import miravan.MiraVanViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The onboarding steps that write to the identity service (add name, Park+ keep or delete) through
 * their view models, use cases, ProfileSessionImpl and IdentityRepository, against a local server
 * the test starts; each request the steps send is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingProfileStepsTest {
    private val fixture = IdentityServerFixture()
    private val requests = fixture.requests
    /**
     * A path added to failing makes the server refuse requests to it until it is removed, as the
     * refused delete below shows.
     */
    private val failing = fixture.failing
    private val schedulers = fixture.schedulers
    private val analytics = fixture.analytics
    private lateinit var profile: ProfileSessionImpl
    /**
     * Counts calls to the stub's invalidateMiraVanCache, which the reject step makes only when the
     * server accepts it.
     */
    private var invalidated = 0

    private val parkingManager = object : ParkingManager {
        // The stub never emits a fetched van and reports no cached van.
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.never()
        override fun getUserMiraVan(): UserMiraVan? = null
        override fun invalidateMiraVanCache() { invalidated++ }
    }

    @Before
    fun setUp() {
        profile = fixture.start()
    }

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun addNameNeedsBothNamesThenSendsThem() {
        val viewModel = AddDetailsViewModel2(profile, analytics, UpdateFullNameUseCase(profile, analytics, schedulers))
        val canSubmit = mutableListOf<Boolean>()
        // Every canSubmit emission is recorded, and observeForever keeps both outputs active
        // without a lifecycle so their values are delivered.
        viewModel.canSubmit.observeForever { canSubmit.add(it) }
        viewModel.result.observeForever { }

        // A whitespace-only first name counts as missing, so canSubmit stays false even with a
        // last name set.
        viewModel.setFirstName("   ")
        viewModel.setLastName("Lee")
        assertEquals(false, canSubmit.last())
        viewModel.setFirstName("Ann")
        assertEquals(true, canSubmit.last())

        // The workflow is created before submit is called.
        viewModel.createWorkflow()
        viewModel.submit()
        fixture.waitFor("the name update") { viewModel.result.value != null }
        assertEquals(true, viewModel.result.value)
        // Only one request reaches the server, so setting the names sends nothing on its own.
        assertEquals(1, requests.size)
        // Recorded requests start with the method and path and include the body, which must hold
        // both names.
        assertTrue(requests.single(), requests.single().startsWith("PUT /identity/api/v1/user"))
        assertTrue(requests.single(), requests.single().contains("Ann") && requests.single().contains("Lee"))
    }

    @Test
    fun parkPlusKeepAcceptsAndDeleteRejectsTheTransition() {
        val viewModel = MiraVanViewModel(
            analytics,
            ParkPlusAcceptUseCase(profile, analytics, schedulers),
            ParkPlusRejectUseCase(profile, analytics, parkingManager, schedulers)
        )
        viewModel.keepResultLiveData.observeForever { }
        viewModel.deleteResultLiveData.observeForever { }

        // A workflow is started before each action, and again before every delete attempt.
        viewModel.startWorkflow()
        viewModel.keepMiraVan()
        fixture.waitFor("keep") { viewModel.keepResultLiveData.value != null }
        assertEquals(true, viewModel.keepResultLiveData.value)
        assertEquals("POST /identity/api/v1/jalrovia_plus/park-plus-transition/accept", requests.first())

        // A refused delete keeps the user on the screen (false) and leaves the parking cache alone.
        failing += "/identity/api/v1/jalrovia_plus/park-plus-transition/reject"
        viewModel.startWorkflow()
        viewModel.deleteMiraVan()
        fixture.waitFor("the refused delete") { viewModel.deleteResultLiveData.value != null }
        assertEquals(false, viewModel.deleteResultLiveData.value)
        // After the refused delete the result is false and the parking cache has not been
        // invalidated.
        assertEquals(0, invalidated)

        failing.clear()
        viewModel.startWorkflow()
        viewModel.deleteMiraVan()
        // Waiting for true rather than non-null matters here, because the result still holds false
        // from the refused attempt.
        fixture.waitFor("the delete") { viewModel.deleteResultLiveData.value == true }
        assertEquals(true, viewModel.deleteResultLiveData.value)
        // The accepted reject invalidates the parking cache exactly once and is the last request
        // recorded.
        assertEquals(1, invalidated)
        assertEquals("POST /identity/api/v1/jalrovia_plus/park-plus-transition/reject", requests.last())
    }
}
