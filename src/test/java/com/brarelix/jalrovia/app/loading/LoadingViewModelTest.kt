/*
 * Drives LoadingViewModel through a real InitializeUseCase and LogoutUseCase2 whose collaborators
 * are reflective fakes or small hand-written objects, so each test chooses only the onboarding
 * version and the terms status. viewModel() hands one account fake to the initializer, the logout
 * step and the view model. The terms stub records every setRetrieved argument in retrievedCalls,
 * and the push fake counts unregister calls. The load helper subscribes to profileState before
 * calling retryInitialize, then pumps the Robolectric main looper until a state arrives. Each test
 * compares that state, or the sign-out LiveData, with the expected decision.
 */
package com.brarelix.jalrovia.app.loading

import analytics.AnalyticsSink
import android.content.Context
import android.os.Looper
import app.account.UserProfileService
import app.auth.AuthManager
import app.auth.AuthResult
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterRepository
import app.centerselection.CenterSelectionStrategy
import app.centerselection.store.ChangeCenterManager
import app.environment.EnvironmentPreferences
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.featureflags.store.RemoteFeatureManager
import app.session.LogoutUseCase2
import app.terms.api.TermsManager
import app.terms.api.TermsStatus
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.app.loading.LoadingViewModel.ProfileState
import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlusStatus
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.registration.PushNotificationsTokenManager
import rules.EvaluationResult

/** The loading screen's decision after a successful start: new terms first, then reboarding or main; and forced sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingViewModelTest {

    /** Results reach the view model's LiveData on the main looper, as in the app. */
    private val schedulers = object : SchedulerProvider {
        // Trampoline runs I/O work on the calling thread, so the fakes' Singles and Completables
        // finish synchronously. Only the hop to the main thread remains, and the tests drain it by
        // idling the Robolectric main looper.
        override fun getIoScheduler(): Scheduler = Schedulers.trampoline()
        override fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()
    }

    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test. It holds each setRetrieved argument in call order.
     */
    private val retrievedCalls = mutableListOf<Boolean>()
    /**
     * Counts unregister calls on the push fake given to LogoutUseCase2. The sign-out test expects
     * it to stay 0.
     */
    private var unregistered = 0

    /**
     * The acceptance status is fixed by the test. observeVersion and observeRequired each emit one
     * constant value, and requestTerms does nothing.
     */
    private fun terms(status: TermsStatus) = object : TermsManager {
        override fun getAcceptance() = status
        override fun observeVersion(): Observable<Int> = Observable.just(3)
        override fun observeRequired(): Observable<Boolean> = Observable.just(false)
        override fun requestTerms(afterChange: Boolean) {}
        override fun setRetrieved(retrieved: Boolean) {
            retrievedCalls += retrieved
        }
    }

    /**
     * A null [onboarded] gives a profile with no onboarding version. The same terms stub goes to
     * both InitializeUseCase and the view model, so setRetrieved calls from either end up in
     * retrievedCalls.
     */
    private fun viewModel(onboarded: OnboardingVersion?, termsManager: TermsManager): LoadingViewModel {
        val context = RuntimeEnvironment.getApplication()
        // fetchAccountState returns this status wrapped in a Single, and getProfileStatus returns
        // it directly, so both paths see the same status.
        val status = ProfileStatus(JalroviaPlusStatus(onboarded, null, 3, null, false, false, null), null)
        // Answers are chosen by method name. Any other method falls back to null, false or 0
        // through fake().
        val account = fake<UserProfileService> {
            when (it) {
                "fetchUserProfile" -> Single.just(UserProfile("a@b.nz", "Ana", "Lee", null, null, null, null))
                "fetchAccountState" -> Single.just(status)
                "getProfileStatus" -> status
                "logout" -> Single.just(true)
                else -> null
            }
        }
        // Every collaborator here is a fake or stub except RegionSelectionManager, which runs on
        // real SharedPreferences from the Robolectric application.
        val initialize = InitializeUseCase(
            accountManager = account,
            authManager = fake<AuthManager> {
                // The credentials stream emits one successful sign-in and then completes.
                if (it == "getCredentialsStream") Observable.just(AuthResult.Success("user-1", null, null, null)) else null
            },
            parkingManager = fake<ParkingManager> {
                if (it == "fetchMiraVan") Single.just(UserMiraVan(MiraVan(null, "standard", null), emptyMap())) else null
            },
            termsManager = termsManager,
            centerPresenceManager = fake<CenterPresenceManager> { if (it == "fetchCenter") Single.just(riversideCenter) else null },
            changeCenterManager = fake<ChangeCenterManager>(),
            pushNotificationsTokenManager = fake<PushNotificationsTokenManager>(),
            remoteFeatureManager = fake<RemoteFeatureManager> { if (it == "initialize") Completable.complete() else null },
            regionSelectionManager = RegionSelectionManager(context.getSharedPreferences("region", Context.MODE_PRIVATE)),
            featureManager = fake<FeatureManager> { if (it == "resolve") EvaluationResult(null, false) else null },
            environmentPreferences = fake<EnvironmentPreferences>(),
            sentrySink = fake<AnalyticsSink>(),
            analyticsClient = fake<AnalyticsClient>(),
            schedulers = schedulers
        )
        // The logout step gets its own CenterPresenceManager fake with no answers. Only the push
        // fake counts anything.
        val logout = LogoutUseCase2(
            account,
            fake<ParkingRepository>(),
            fake<CenterSelectionStrategy>(),
            fake<CenterPresenceManager>(),
            fake<PushNotificationsTokenManager> {
                if (it == "unregister") { unregistered++; Completable.complete() } else null
            },
            fake<CenterRepository>(),
            schedulers
        )
        return LoadingViewModel(account, termsManager, initialize, logout)
    }

    /** Runs the loading step as the screen does on resume and waits for its (debounced) result. */
    private fun LoadingViewModel.load(): ProfileState? {
        var state: ProfileState? = null
        // The observer is registered before retryInitialize, so a value posted during
        // initialization is not missed.
        profileState.observeForever { state = it }
        retryInitialize()
        // Thirty rounds of idling, each followed by a 100 ms real sleep, give about three seconds
        // for a debounced result to arrive. On timeout, null is returned and the caller's
        // assertEquals fails.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat is inline, this return exits load() itself, not just the lambda.
            if (state != null) return state
            Thread.sleep(100)
        }
        return state
    }

    @Test
    fun newTermsAreAskedForBeforeTheProfileDecides() {
        // Onboarded at V4_0 with neither acceptance flag set, the first decision expected is the
        // new-terms prompt.
        val viewModel = viewModel(OnboardingVersion.V4_0, terms(TermsStatus(acceptedRequired = false, currentRequired = false)))

        assertEquals(ProfileState.REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS, viewModel.load())

        // Once the terms dialog is closed the profile alone decides: onboarded at the current version -> main.
        viewModel.refreshProfileState()
        // The value is read straight away, without idling the main looper.
        assertEquals(ProfileState.SUCCESS, viewModel.profileState.value)
    }

    @Test
    fun retrievedTermsPassOnceAndOldOnboardingNeedsReboarding() {
        // Onboarded at V1_1 with acceptedRequired true, the expected result is reboarding.
        val viewModel = viewModel(OnboardingVersion.V1_1, terms(TermsStatus(acceptedRequired = true, currentRequired = false)))

        assertEquals(ProfileState.REQUIRE_REBOARDING, viewModel.load())
        // Exactly one setRetrieved call is expected, with false. An extra call, or a true value,
        // makes the lists unequal.
        assertEquals(listOf(false), retrievedCalls)
    }

    @Test
    fun missingOnboardingVersionNeedsReboarding() {
        val viewModel = viewModel(null, terms(TermsStatus(acceptedRequired = false, currentRequired = true)))

        // Without an onboarding version the result is reboarding, whatever the terms flags say.
        assertEquals(ProfileState.REQUIRE_REBOARDING, viewModel.load())
        // Here no setRetrieved call is expected at all, unlike the V1_1 case.
        assertEquals(emptyList<Boolean>(), retrievedCalls)
    }

    @Test
    fun forcedSignOutSkipsThePushUnregisterAndReportsDone() {
        val viewModel = viewModel(OnboardingVersion.V4_0, terms(TermsStatus(acceptedRequired = false, currentRequired = true)))
        var signedOut: Boolean? = null
        viewModel.signOutState.observeForever { signedOut = it }

        // Passing false is what the test expects to leave the push unregister untouched.
        viewModel.signOut(RuntimeEnvironment.getApplication(), shouldUnregisterPushNotification = false)
        // A single idle delivers the main-thread result to signOutState.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, signedOut)
        assertEquals(0, unregistered)
    }
}
