/*
 * Each test sets a canned JSON answer for one GraphQL operation name, runs one repository call
 * through ApolloService, and checks both the request the local HttpServer recorded and the parsed
 * app model. The handler parses each posted body as JSON, stores it in requests and replies with
 * answers[operationName], so an operation without an answer gets no response. Threading is built
 * from a trampoline and the io scheduler, and blockingFirst waits for the first value.
 */
package store.apollo

import app.centers.data.ContentMappers
import category.remote.CategoryRepositoryImpl
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.brarelix.jalrovia.contentclient.category.model.CenterStoreCategory
import com.sun.net.httpserver.HttpServer
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The content repositories' GraphQL round trips through ApolloService's clients against a local
 * server the test starts: the operation and variables each call sends, and the app model parsed
 * from the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentRepositoriesTest {
    /**
     * Synchronized because the handler runs on the server's threads while the test reads the list
     * on its own thread.
     */
    private val requests = Collections.synchronizedList(mutableListOf<JSONObject>())
    private val answers = mutableMapOf<String, String>()
    private lateinit var server: HttpServer
    private lateinit var service: ApolloService
    private val threading = ApolloThreading(Schedulers.trampoline(), Schedulers.io())

    @Before
    fun setUp() {
        // Port 0 picks a free port; backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/graphql") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            requests += request
            // getValue throws when no answer was set for the operation, so that exchange gets no
            // response.
            val body = answers.getValue(request.getString("operationName")).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the count of encoded bytes, not characters, so multi-byte text is not
            // cut short.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/graphql"
        // Every client has its own in-memory normalized cache, and each test builds new clients,
        // so no cached result carries over between tests.
        fun client() = ApolloClient.Builder().serverUrl(url).normalizedCache(MemoryCacheFactory()).build()
        service = ApolloService(client(), client(), client())
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun storesOfACentreCarryTheCentreAndFallBackToTheRetailer() {
        answers["StoresForCentre"] = """{"data":{"centres":[{"title":"Northgate","timeZone":"Australia/Sydney",
            "country":"AU","sys":{"__typename":"EntrySys","id":"c1","createdAt":"2020","updatedAt":"2021"},
            "_backrefs":{"stores__via__centre":[{"__typename":"Store",
              "sys":{"__typename":"EntrySys","id":"s1","createdAt":"2020","updatedAt":"2021"},
              "slug":"shoe-shop","title":"Shoe Shop","status":"open","showAt":null,"hideAt":null,
              "websiteAddress":null,"telephoneNumber":"0299999999","physicalAddress":"Level 1",
              "mapIdentifier":"m1","longDescription":null,"shortDescription":"Shoes",
              "retailer":{"__typename":"Retailer","slug":"shoes-r-us","longDescription":null,
                "shortDescription":"Retailer shoes","heroImageSet":{"__typename":"HeroImageSet",
                "master":{"url":"//img/master.jpg"},"standard":null,"square":null},"retailerLogoSet":null},
              "heroImageSet":null,"level":"1","priceDescription":null,"landmarkDescription":null,
              "phoneNumber":"0299999999","callsToAction":[{"category":"web","address":"https://shoes"},
              {"category":null,"address":"nowhere"}],"analyticsMetadata":{"correlationId":"corr-1"}}]}}]}}"""

        val stores = ApolloStoreRepository(service, threading).getStores("northgate").blockingFirst()

        val variables = requests.single().getJSONObject("variables")
        // The centre slug is sent inside a query string of the form "fields.slug=<slug>".
        assertEquals("fields.slug=northgate", variables.getString("centreQuery"))
        val store = stores.single()
        assertEquals("Northgate", store.centerTitle)
        assertEquals("AU", store.centerCountry)
        assertEquals("s1", store.id)
        // description comes from the retailer's shortDescription ("Retailer shoes"), not from the
        // store's own ("Shoes").
        assertEquals("Retailer shoes", store.description)
        // The store's heroImageSet is null, so the retailer's is used, and the protocol-relative
        // "//img/master.jpg" gains an "https:" prefix.
        assertEquals("https://img/master.jpg", store.heroImageSet?.masterUrl)
        // The call to action with a null category is dropped.
        assertEquals(listOf("web"), store.callToActions.map { it.category })
        assertEquals("corr-1", store.correlationId)
    }

    @Test
    fun tradingHoursDropNullDays() {
        // The null first day is removed, leaving the one real day.
        answers["GetTradingHoursForStore"] = """{"data":{"tradingHours":[null,{"date":"2026-12-14",
            "dayOfTheWeek":"MONDAY","hourType":"STANDARD","hourStatus":"NORMAL","openingTime":"09:00",
            "closingTime":"17:00","description":null,"isClosed":false}]}}"""

        val hours = ApolloStoreRepository(service, threading)
            .getTradingHours("northgate", "s1", null, null).blockingFirst()

        val variables = requests.single().getJSONObject("variables")
        assertEquals("s1", variables.getString("storeId"))
        // A null start is left out of the variables rather than sent as null.
        assertTrue(!variables.has("startsAt"))
        assertEquals(listOf("09:00-17:00"), hours.map { "${it.openingTime}-${it.closingTime}" })
    }

    @Test
    fun aStoreOpeningAtHalfPastTwelveShowsPm() {
        answers["GetTradingHoursForStore"] = """{"data":{"tradingHours":[{"date":"2026-12-14","dayOfTheWeek":"MONDAY",
            "hourType":"STANDARD","hourStatus":"NORMAL","openingTime":"12:30","closingTime":"21:00","description":null,"isClosed":false}]}}"""

        // The day as the store's hours show it, mapped as the app maps it.
        val day = ApolloStoreRepository(service, threading).getTradingHours("northgate", "s1", null, null).blockingFirst()
            .let(ContentMappers.tradingHoursMapper).single()
        // "12:30" keeps its minutes ("12:30 PM") while "21:00", on the hour, becomes "9PM" without
        // minutes or a space.
        assertEquals("12:30 PM - 9PM", day.tradingHoursLabel)
    }

    @Test
    fun centreCategoriesAreOneEntryPerStoreAndCategory() {
        answers["CentreStoreRetailCategories"] = """{"data":{"centres":[{"_backrefs":{"stores__via__centre":[
            {"__typename":"Store","sys":{"id":"s1"},"retailCategories":[{"sys":{"id":"a"}},{"sys":{"id":"b"}}],
             "analyticsMetadata":{"correlationId":"k1"}},
            {"__typename":"Store","sys":{"id":"s2"},"retailCategories":null,"analyticsMetadata":null}]}}]}}"""

        val categories = CategoryRepositoryImpl(service, threading)
            .fetchCategoriesForCenter("northgate").blockingFirst()

        // One entry per store and category, carrying the centre slug and the store's correlation
        // id; s2, with null categories, adds nothing.
        assertEquals(
            listOf(
                CenterStoreCategory("northgate", "s1", "a", "k1"),
                CenterStoreCategory("northgate", "s1", "b", "k1")
            ),
            categories
        )
    }
}
