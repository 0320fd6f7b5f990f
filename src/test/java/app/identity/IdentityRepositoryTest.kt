package app.identity

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.environment.EnvironmentUrls
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import app.environment.RxJava3ErrorCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import identity.api.IdentityApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Identity profile calls through IdentityRepository and IdentityApi (Retrofit + Moshi) against a
 * local server the test starts: the method, path and body of each request the repository builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentityRepositoryTest {
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private lateinit var server: HttpServer
    private lateinit var repository: IdentityRepository

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/identity/api/v1/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} $body".trim()
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3ErrorCallAdapterFactory.create())
            .build()
            .create(IdentityApi::class.java)
        val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("identity-test", Context.MODE_PRIVATE)
        val urls = EnvironmentUrls(baseUrl, baseUrl, baseUrl)
        repository = IdentityRepository(
            api, ProductionEnvironmentProvider(preferences, RegionSelectionManager(preferences)), urls, urls
        )
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun mobileNumberIsAddedVerifiedAndRemoved() {
        repository.addMobileNumber("0412345678").blockingAwait()
        repository.verifyMobileNumber("123456").blockingAwait()
        repository.deleteMobileNumbers().blockingAwait()
        assertEquals(
            listOf(
                "PUT /identity/api/v1/mobile_numbers {\"mobile\":\"0412345678\"}",
                "PUT /identity/api/v1/mobile_numbers/verify {\"code\":\"123456\"}",
                "DELETE /identity/api/v1/mobile_numbers"
            ),
            requests
        )
    }
}
