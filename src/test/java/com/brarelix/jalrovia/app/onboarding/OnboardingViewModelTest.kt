/*
 * Builds OnboardingViewModel on a ProfileSessionImpl started from IdentityServerFixture, a real
 * RegionSelectionManager and DefaultAnalyticsWorkflowManager, and stubs for parking, remote
 * features and location. Each test gives the view model one input: a loading result, an email or
 * welcome screen result, or the start of onboarding. It then reads the next step with nextStep.
 * Some tests also check whether the AUTHENTICATION workflow is active, or which request the
 * fixture recorded. The fixture starts before and stops after every test, so each test gets a new
 * profile session.
 */
package com.brarelix.jalrovia.app.onboarding

import analytics.DefaultAnalyticsWorkflowManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.account.ProfileSessionImpl
import app.environment.RegionSelectionManager
import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import app.location.LocationManager2
import app.profile.IdentityServerFixture
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.app.loading.LoadingResult
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.brarelix.jalrovia.login.ui.EnterEmailFragment
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragment
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import parking.usecase.ParkPlusStateUseCase
import rules.EvaluationResult
import java.lang.reflect.Proxy

/**
 * Onboarding routing through OnboardingViewModel over ProfileSessionImpl and the local identity
 * server: the loading result and the sign-in screens' results become the next step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingViewModelTest {
    private val fixture = IdentityServerFixture()
    private lateinit var profile: ProfileSessionImpl
    /**
     * Built on the fixture's analytics, the same analytics object passed to the view model.
     */
    private val workflows = DefaultAnalyticsWorkflowManager(fixture.analytics)

    /**
     * fetchMiraVan never emits and getUserMiraVan returns null, so no parking van reaches the view
     * model in these tests.
     */
    private val parkingManager = object : ParkingManager {
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.never()
        override fun getUserMiraVan(): UserMiraVan? = null
        override fun invalidateMiraVanCache() = Unit
    }

    /** Remote features answering [emailCodeV2] for the email-code variant and defaults otherwise. */
    private fun features(emailCodeV2: Boolean) = RemoteFeatureResolver(object : RemoteFeatureManager {
        override fun initialize() = Completable.complete()
        override fun setCohortSeed(seed: Long?) = Unit
        override fun setValues(values: Map<Property, Any>) = Unit
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? =
            if (featureSlug == Feature.OnboardingEmailValidationVariant.remoteKey) EvaluationResult(value = emailCodeV2) else null
    })

    @Before
    fun setUp() {
        profile = fixture.start()
    }

    @After
    fun tearDown() = fixture.stop()

    private fun viewModel(emailCodeV2: Boolean = false): OnboardingViewModel {
        val context = RuntimeEnvironment.getApplication()
        val regions = RegionSelectionManager(context.getSharedPreferences("onboarding-vm", Context.MODE_PRIVATE))
        // Any call on this proxy throws, so a test path that touches location fails with this
        // message instead of using a device service.
        val noLocation = Proxy.newProxyInstance(
            LocationManager2::class.java.classLoader, arrayOf(LocationManager2::class.java)
        ) { _, _, _ -> throw UnsupportedOperationException("no location in this test") } as LocationManager2
        return OnboardingViewModel(
            profile,
            regions,
            fixture.analytics,
            features(emailCodeV2),
            parkingManager,
            workflows,
            location.permission.LocationRequestUseCase(noLocation, fixture.schedulers),
            ParkPlusStateUseCase(regions, parkingManager, fixture.schedulers),
        )
    }

    /**
     * peekContent reads the latest event without marking it handled, so a test can read the step
     * several times. The result is null while steps holds no value.
     */
    private fun OnboardingViewModel.nextStep(): OnboardingEvent? = steps.value?.peekContent()

    @Test
    fun newUserIsSentToSignInWithTheAuthenticationWorkflowRunning() {
        val viewModel = viewModel()
        // The activity is only built, not set up; it is used solely as an argument to
        // onLoadingResult.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()

        // REQUIRE_ONBOARDING without the permission requirement is expected to produce Dismiss and
        // to start the AUTHENTICATION workflow.
        viewModel.onLoadingResult(activity, LoadingResult.REQUIRE_ONBOARDING, isRequiredPermission = false)

        assertEquals(OnboardingEvent.Dismiss, viewModel.nextStep())
        assertTrue(workflows.isActive(WorkflowName.AUTHENTICATION))
    }

    @Test
    fun emailEnteredGoesToTheCodeScreenTheFeatureChooses() {
        // Separate view models are used because the feature answer is fixed when features() is
        // built.
        val v1 = viewModel(emailCodeV2 = false)
        v1.onEnterEmailState(EnterEmailFragment.Result2.Complete("a@b.nz"))
        assertEquals(OnboardingEvent.EnterEmailCode("a@b.nz"), v1.nextStep())

        val v2 = viewModel(emailCodeV2 = true)
        v2.onEnterEmailState(EnterEmailFragment.Result2.Complete("a@b.nz"))
        assertEquals(OnboardingEvent.EnterEmailCodeV2("a@b.nz"), v2.nextStep())
    }

    @Test
    fun welcomeGoogleSignInFailureIsRecordedAndSuccessRetriesLoading() {
        val viewModel = viewModel()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        viewModel.onLoadingResult(activity, LoadingResult.REQUIRE_ONBOARDING, isRequiredPermission = false)

        // A failed Google sign-in keeps the AUTHENTICATION workflow for another try.
        viewModel.onWelcomeState(WelcomeFragment.Result2.AuthenticationError("cancelled"))
        assertTrue(workflows.isActive(WorkflowName.AUTHENTICATION))
        assertEquals(OnboardingEvent.Dismiss, viewModel.nextStep())

        // A successful Google sign-in is expected to emit Retry and to end the AUTHENTICATION
        // workflow that the error left running.
        viewModel.onWelcomeState(WelcomeFragment.Result2.AuthenticationComplete("user-1"))
        assertEquals(OnboardingEvent.Retry, viewModel.nextStep())
        assertFalse(workflows.isActive(WorkflowName.AUTHENTICATION))
    }

    @Test
    fun signedInUserWithoutDetailsIsAskedForThem() {
        val viewModel = viewModel()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()

        // SUCCESS for the fixture's profile is expected to ask for details, with both name
        // arguments null.
        viewModel.onLoadingResult(activity, LoadingResult.SUCCESS, isRequiredPermission = false)

        assertEquals(OnboardingEvent.AddDetails(null, null), viewModel.nextStep())
    }

    @Test
    fun finishingOnboardingRecordsTheCurrentVersionOnTheServer() {
        val viewModel = viewModel()

        // No activity is needed here. The Complete step is expected right away, while the server
        // request arrives later.
        viewModel.onOnboardingStarted()

        assertEquals(OnboardingEvent.Complete(isFirstTimeUser = true), viewModel.nextStep())
        // The POST may be sent on another thread, so the test waits until the fixture has recorded
        // a request.
        fixture.waitFor("the onboarding version update") { fixture.requests.isNotEmpty() }
        // single() fails if more than one request was recorded. The request list is printed as the
        // failure message.
        assertTrue(fixture.requests.toString(), fixture.requests.single().startsWith("POST /identity/api/v1/profile-status/onboarding"))
    }
}
