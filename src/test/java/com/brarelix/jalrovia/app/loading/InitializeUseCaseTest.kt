/*
 * Checks where InitializeUseCase routes the app on loading, given the session its auth stream
 * emits and the result of fetching the user profile. Each test calls run, which builds the use
 * case over fakes that answer by method name and takes the first output of execute. Only
 * RegionSelectionManager is real, over shared preferences. Trampoline schedulers keep the whole
 * chain on the test thread. pushRegistrations counts the calls to register, so a test can tell
 * whether loading got past sign-in.
 */
package com.brarelix.jalrovia.app.loading

import analytics.AnalyticsSink
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.account.UserProfileService
import app.auth.AuthManager
import app.auth.AuthResult
import app.centerselection.CenterPresenceManager
import app.centerselection.store.ChangeCenterManager
import app.environment.EnvironmentPreferences
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.featureflags.store.RemoteFeatureManager
import app.terms.api.TermsManager
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.app.loading.InitializeUseCase.InitializeOutput
import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.registration.PushNotificationsTokenManager
import rules.EvaluationResult
import java.io.IOException

/** Loading routing: fresh install -> onboarding; signed in -> main; expired session (401) -> onboarding again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InitializeUseCaseTest {

    /**
     * Trampoline runs each task on the calling thread, so blockingFirst in run never waits on
     * another thread.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler(): Scheduler = Schedulers.trampoline()
        override fun getMainScheduler(): Scheduler = Schedulers.trampoline()
    }

    /**
     * JUnit creates a new test instance for each test method, so the count starts at 0 in each
     * test.
     */
    private var pushRegistrations = 0

    /**
     * session is what getCredentialsStream emits. primaryCenter is what fetchUserProfile returns:
     * a loaded profile unless a test passes an error Single.
     */
    private fun run(session: AuthResult, primaryCenter: Single<Any> = Single.just(profile())): InitializeOutput {
        val context = RuntimeEnvironment.getApplication()
        val useCase = InitializeUseCase(
            accountManager = fake<UserProfileService> {
                // Any method not matched here gets null from the fake.
                when (it) {
                    "fetchUserProfile" -> primaryCenter
                    "fetchAccountState" -> Single.just(ProfileStatus(null, null))
                    else -> null
                }
            },
            authManager = fake<AuthManager> { if (it == "getCredentialsStream") Observable.just(session) else null },
            parkingManager = fake<ParkingManager> {
                // The mira van answer has only the "standard" value set and an empty map.
                if (it == "fetchMiraVan") Single.just(UserMiraVan(MiraVan(null, "standard", null), emptyMap())) else null
            },
            termsManager = fake<TermsManager> { if (it == "observeVersion") Observable.just(3) else null },
            centerPresenceManager = fake<CenterPresenceManager> { if (it == "fetchCenter") Single.just(riversideCenter) else null },
            changeCenterManager = fake<ChangeCenterManager>(),
            pushNotificationsTokenManager = fake<PushNotificationsTokenManager> {
                // The call is only counted; the fake returns null for it as for every other
                // method.
                if (it == "register") pushRegistrations++
                null
            },
            remoteFeatureManager = fake<RemoteFeatureManager> { if (it == "initialize") Completable.complete() else null },
            regionSelectionManager = RegionSelectionManager(context.getSharedPreferences("region", Context.MODE_PRIVATE)),
            featureManager = fake<FeatureManager> { if (it == "resolve") EvaluationResult(null, false) else null },
            environmentPreferences = fake<EnvironmentPreferences>(),
            sentrySink = fake<AnalyticsSink>(),
            analyticsClient = fake<AnalyticsClient>(),
            schedulers = schedulers
        )
        // Only the first output counts; later emissions of execute are not read.
        return useCase.execute(Unit).blockingFirst()
    }

    /**
     * The profile carries only an email and a first and last name.
     */
    private fun profile() = UserProfile("a@b.nz", "Ana", "Lee", null, null, null, null)

    @Test
    fun freshInstallGoesToOnboarding() {
        assertEquals(InitializeOutput.REQUIRE_ONBOARDING, run(AuthResult.LoggedOut))
        assertEquals(0, pushRegistrations)
    }

    @Test
    fun signedInLoadsAndGoesToMain() {
        // A signed-in session with a loaded profile routes to main and calls register exactly
        // once.
        assertEquals(InitializeOutput.SUCCESS, run(AuthResult.Success("user-1", null, null, null)))
        assertEquals(1, pushRegistrations)
    }

    @Test
    fun expiredSessionForcesOnboardingOtherFailuresRetry() {
        val signedIn = AuthResult.Success("user-1", null, null, null)
        // A 401 from the profile fetch routes to onboarding. A 500, or a session that needs
        // renewing, routes to RETRY_LOADING_DATA. run builds a fresh use case for each case, so
        // the three calls share only the counter.
        val unauthorized = RxNetworkException(null, 401, IOException("401"))
        assertEquals(InitializeOutput.REQUIRE_ONBOARDING, run(signedIn, Single.error(unauthorized)))
        val serverError = RxNetworkException(null, 500, IOException("500"))
        assertEquals(InitializeOutput.RETRY_LOADING_DATA, run(signedIn, Single.error(serverError)))
        assertEquals(InitializeOutput.RETRY_LOADING_DATA, run(AuthResult.RenewRequired))
    }
}
