package com.brarelix.jalrovia.onboarding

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
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2
import com.brarelix.jalrovia.onboarding.adddetails.UpdateFullNameUseCase
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import gallabex.ParkPlusAcceptUseCase
import gallabex.ParkPlusRejectUseCase
import identity.api.IdentityApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import miravan.MiraVanViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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

/**
 * The onboarding steps that write to the identity service (add name, Park+ keep or delete) through
 * their view models, use cases, ProfileSessionImpl and IdentityRepository, against a local server
 * the test starts; each request the steps send is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingProfileStepsTest {
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val failing = Collections.synchronizedSet(mutableSetOf<String>())
    private lateinit var server: HttpServer
    private lateinit var profile: ProfileSessionImpl
    private var invalidated = 0

    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = AndroidSchedulers.mainThread()
    }
    private val analytics = AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink()))

    private val parkingManager = object : ParkingManager {
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.never()
        override fun getUserMiraVan(): UserMiraVan? = null
        override fun invalidateMiraVanCache() { invalidated++ }
    }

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
        profile = ProfileSessionImpl(identity, auth, features, analytics, ExpiringCache(60_000, Clock.systemUTC()))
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

    @Test
    fun addNameNeedsBothNamesThenSendsThem() {
        val viewModel = AddDetailsViewModel2(profile, analytics, UpdateFullNameUseCase(profile, analytics, schedulers))
        val canSubmit = mutableListOf<Boolean>()
        viewModel.canSubmit.observeForever { canSubmit.add(it) }
        viewModel.result.observeForever { }

        viewModel.setFirstName("   ")
        viewModel.setLastName("Lee")
        assertEquals(false, canSubmit.last())
        viewModel.setFirstName("Ann")
        assertEquals(true, canSubmit.last())

        viewModel.createWorkflow()
        viewModel.submit()
        waitFor("the name update") { viewModel.result.value != null }
        assertEquals(true, viewModel.result.value)
        assertEquals(1, requests.size)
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

        viewModel.startWorkflow()
        viewModel.keepMiraVan()
        waitFor("keep") { viewModel.keepResultLiveData.value != null }
        assertEquals(true, viewModel.keepResultLiveData.value)
        assertEquals("POST /identity/api/v1/jalrovia_plus/park-plus-transition/accept", requests.first())

        // A refused delete keeps the user on the screen (false) and leaves the parking cache alone.
        failing += "/identity/api/v1/jalrovia_plus/park-plus-transition/reject"
        viewModel.startWorkflow()
        viewModel.deleteMiraVan()
        waitFor("the refused delete") { viewModel.deleteResultLiveData.value != null }
        assertEquals(false, viewModel.deleteResultLiveData.value)
        assertEquals(0, invalidated)

        failing.clear()
        viewModel.startWorkflow()
        viewModel.deleteMiraVan()
        waitFor("the delete") { viewModel.deleteResultLiveData.value == true }
        assertEquals(true, viewModel.deleteResultLiveData.value)
        assertEquals(1, invalidated)
        assertEquals("POST /identity/api/v1/jalrovia_plus/park-plus-transition/reject", requests.last())
    }
}
