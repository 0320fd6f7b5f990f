package app.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.sinks.CompositeAnalyticsSink
import analytics.sinks.TimberAnalyticsSink
import app.account.ProfileSessionImpl
import app.auth.Auth0AuthManager
import app.auth.CredentialsManager
import app.auth.RegionAuthManager
import app.cache.ExpiringCache
import app.environment.EnvironmentUrls
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import app.environment.RxJava3ErrorCallAdapterFactory
import app.featureflags.store.RemoteFeatureManager
import app.identity.IdentityRepository
import app.info.AppInfo
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.Event
import app.tracking.AnalyticsTracker
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import identity.api.IdentityApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import rules.EvaluationResult
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress
import java.time.Clock
import java.util.Collections
import java.lang.reflect.Proxy
import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterSelectionStrategy
import app.session.LogoutUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository

/**
 * Delete account through DeleteAccountViewModel, LogoutUseCase, ProfileSessionImpl and
 * IdentityRepository against a local identity server the test starts: the user must retype the
 * profile's email before the account's DELETE is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteAccountTest {
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val failing = Collections.synchronizedSet(mutableSetOf<String>())
    private lateinit var server: HttpServer
    private lateinit var profile: ProfileSessionImpl

    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = AndroidSchedulers.mainThread()
    }
    private val analytics = AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink()))

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/identity/api/v1/") { exchange ->
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path ${exchange.requestBody.readBytes().decodeToString()}".trim()
            exchange.sendResponseHeaders(if (path in failing) 500 else 204, -1)
            exchange.close()
        }
        server.start()
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3ErrorCallAdapterFactory.create())
            .build()
            .create(IdentityApi::class.java)
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("onboarding-steps", Context.MODE_PRIVATE)
        val regions = RegionSelectionManager(preferences)
        val urls = EnvironmentUrls(baseUrl, baseUrl, baseUrl)
        val identity = IdentityRepository(api, ProductionEnvironmentProvider(preferences, regions), urls, urls)
        val publisher = object : AppEventPublisher {
            override fun publish(event: AppEvent) = Unit
            override fun primaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
            override fun secondaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
            override fun tertiaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
        }
        val auth = Auth0AuthManager(
            RegionAuthManager(regions, "auth.stand-in.test", "client-nz", "client-au"),
            regions, CredentialsManager(preferences), publisher, AppInfo("com.brarelix.jalrovia", "1", 1)
        )
        val features = object : RemoteFeatureManager {
            override fun initialize() = Completable.complete()
            override fun setCohortSeed(seed: Long?) = Unit
            override fun setValues(values: Map<Property, Any>) = Unit
            override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
        }
        // The signed-in profile as an earlier load left it in the session's storage.
        val storage = ExpiringCache(60_000, Clock.systemUTC())
        storage.put("user_profile_key", UserProfile("ann@example.com", "Ann", "Lee", null, null, null, null))
        profile = ProfileSessionImpl(identity, auth, features, analytics, storage)
    }

    /** Retrofit answers on OkHttp's thread; results reach the view models through the main looper. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = server.stop(0)

    /** Stands in for the session pieces logout clears; the deletion does not read them. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun deleteNeedsTheProfileEmailRetypedThenDeletesTheAccount() {
        profile.fetchPrimaryCenter().blockingGet()
        val viewModel = DeleteAccountViewModel(
            profile, analytics,
            LogoutUseCase(profile, unused<CenterSelectionStrategy>(), unused<CenterPresenceManager>(),
                unused<ParkingRepository>(), analytics, schedulers)
        )
        val matches = mutableListOf<Boolean>()
        viewModel.getEmailMatchState().observeForever { matches.add(it) }

        viewModel.getEmailAddress().value = "   "
        viewModel.getEmailAddress().value = "ann@example.org"
        viewModel.getEmailAddress().value = "ANN@example.com"
        assertEquals(listOf(false, false, true), matches)

        viewModel.createWorkflow()
        viewModel.deleteAccount(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        waitFor("the account's DELETE") { requests.contains("DELETE /identity/api/v1/user") }
    }
}
