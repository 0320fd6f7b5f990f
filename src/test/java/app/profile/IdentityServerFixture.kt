/*
 * start wires a real Retrofit IdentityApi, IdentityRepository, Auth0AuthManager and
 * ProfileSessionImpl to an HttpServer on a loopback port that the system picks. The app-event
 * publisher and the remote feature manager are replaced with objects that do nothing. requests,
 * failing and answers are read by the server's handler thread and written by the test thread, so
 * each is a synchronized collection. start creates the server's context, so it can run once per
 * fixture, and stop ends the server. waitFor drains the main looper while it polls, because the
 * main scheduler posts results there.
 */
package app.profile

import android.content.Context
import android.os.Looper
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
import app.environment.NetworkModule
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
import com.sun.net.httpserver.HttpServer
import identity.api.IdentityApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import rules.EvaluationResult
import java.net.InetSocketAddress
import java.time.Clock
import java.util.Collections

/**
 * A local identity server the profile tests start (204 for each call, 500 for the paths in
 * [failing]; each request recorded in [requests]) and a ProfileSessionImpl over it.
 */
class IdentityServerFixture {
    /**
     * Each entry is "METHOD path body", trimmed, so a call without a body ends at its path.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    /**
     * A path in this set answers 500 even when answers holds a body for it.
     */
    val failing: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    /** JSON bodies answered (200) for these paths; every other call answers 204. */
    val answers: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())
    /**
     * IO work runs on whatever thread calls it. Results go to the Android main thread, which under
     * Robolectric runs only when its looper is idled, as waitFor does.
     */
    val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = AndroidSchedulers.mainThread()
    }
    val analytics = AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink()))
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
     * Nothing is served until start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /** The sign-in of the last [start], over the "onboarding-steps" preferences. */
    lateinit var auth: Auth0AuthManager
        private set

    /**
     * A caller can pass storage that already holds a profile, so the session starts with it.
     */
    fun start(storage: ExpiringCache = ExpiringCache(60_000, Clock.systemUTC())): ProfileSessionImpl {
        // HttpServer accepts only one context per path, so a second start on the same fixture
        // would fail here.
        server.createContext("/identity/api/v1/") { exchange ->
            val path = exchange.requestURI.path
            // The request body is read in full before any reply is sent.
            requests += "${exchange.requestMethod} $path ${exchange.requestBody.readBytes().decodeToString()}".trim()
            val body = answers[path]
            // A path in answers that is not failing gets 200 with its JSON, a failing path gets
            // 500, and every other path gets 204.
            if (body != null && path !in failing) {
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            } else {
                // A length of -1 sends no body, as a 204 reply requires.
                exchange.sendResponseHeaders(if (path in failing) 500 else 204, -1)
            }
            exchange.close()
        }
        server.start()
        // The actual port is known only after start, so the base URL is built here. Retrofit and
        // all three EnvironmentUrls use it.
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(NetworkModule().createMoshi()))
            .addCallAdapterFactory(RxJava3ErrorCallAdapterFactory.create())
            .build()
            .create(IdentityApi::class.java)
        // These preferences back the region choice, the environment provider and the stored
        // credentials alike.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("onboarding-steps", Context.MODE_PRIVATE)
        val regions = RegionSelectionManager(preferences)
        val urls = EnvironmentUrls(baseUrl, baseUrl, baseUrl)
        val identity = IdentityRepository(api, ProductionEnvironmentProvider(preferences, regions), urls, urls)
        // Drops every event and exposes empty LiveData.
        val publisher = object : AppEventPublisher {
            override fun publish(event: AppEvent) = Unit
            override fun primaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
            override fun secondaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
            override fun tertiaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
        }
        auth = Auth0AuthManager(
            RegionAuthManager(regions, "auth.stand-in.test", "client-nz", "client-au"),
            regions, CredentialsManager(preferences), publisher, AppInfo("com.brarelix.jalrovia", "1", 1)
        )
        // Initializes at once and evaluates every switch to null.
        val features = object : RemoteFeatureManager {
            override fun initialize() = Completable.complete()
            override fun setCohortSeed(seed: Long?) = Unit
            override fun setValues(values: Map<Property, Any>) = Unit
            override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
        }
        return ProfileSessionImpl(identity, auth, features, analytics, storage)
    }

    fun stop() = server.stop(0)

    /** Retrofit answers on OkHttp's thread; results reach the view models through the main looper. */
    fun waitFor(what: String, done: () -> Boolean) {
        // The limit is ten seconds from the first check.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling runs the tasks the main scheduler has queued, so results reach the view
            // models. The sleep leaves time for the server and OkHttp threads to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
