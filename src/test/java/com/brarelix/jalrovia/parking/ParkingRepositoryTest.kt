/*
 * Runs ParkingRepositoryV1Impl, built on ParkingService through Retrofit with the app's Moshi and
 * RxJava3ErrorCallAdapterFactory, against a JDK HttpServer on a free local port. setUp starts the
 * server before the repository is made, so its port is known. The handler logs each request as
 * method, path, query and body. It answers two paths with content and every other path with an
 * empty 204. Tests compare the log with what the repository sent and check its results, including
 * the statement file and the date range view model built on the download use case.
 */
package com.brarelix.jalrovia.parking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.centerselection.CenterPresenceManager
import app.environment.EnvironmentUrls
import app.environment.NetworkModule
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import app.environment.RxJava3ErrorCallAdapterFactory
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.parking.api.ParkingService
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl
import com.brarelix.jalrovia.parking.statement.viewmodel.DownloadParkingStatementUseCase
import com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel
import com.brarelix.jalrovia.parking.ui.R
import io.reactivex.rxjava3.schedulers.Schedulers
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress
import java.util.Collections

/** The selected centre; no presence determined. */
internal class SelectedCenter(override val selectedCenter: Center?) : CenterPresenceManager {
    override val presence: Presence? = null
    /**
     * The !! runs when getCenter is called, so a null selectedCenter throws there rather than
     * inside the Single.
     */
    override fun getCenter(forceRefresh: Boolean): Single<Center> = Single.just(selectedCenter!!)
    override fun fetchCenter(): Single<Center> = Single.just(selectedCenter!!)
    /**
     * No presence is ever emitted, and ignorePresence completes at once.
     */
    override fun observePresence(): Maybe<Presence> = Maybe.empty()
    override fun ignorePresence(): Completable = Completable.complete()
    override fun clearPresence() {}
    override fun clearTracking() {}
    /**
     * These activity lifecycle callbacks do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** No profile loaded. */
private object NoProfile : ParkingManager {
    /**
     * Every profile fetch fails, so a repository call that needs the profile gets this error.
     */
    override fun fetchMiraVan(): Single<UserMiraVan> = Single.error(IllegalStateException("no profile"))
    override fun getUserMiraVan(): UserMiraVan? = null
    override fun invalidateMiraVanCache() {}
}

/**
 * Only the slug varies. The repository sends the slug, not the id, as centreId (see the valet
 * test). With a null slug, the valet call fails before any request is made.
 */
internal fun center(slug: String?) = Center(
    id = "1", slug = slug, title = "Centre", latitude = null, longitude = null, boundaries = null,
    zentarioVenueId = null, country = Center.Country.AUSTRALIA, state = null, suburb = null,
    features = emptyList(), tradingHours = emptyList(), timeZone = null, status = Center.Status.OPEN,
    carParkType = Center.CarParkType.TICKETLESS, serviceSlugIdMap = null
)

/**
 * The parking REST calls of ParkingRepositoryV1Impl through ParkingService (Retrofit + Moshi) against
 * a local server the test starts: path, query and payload of each request, and what the repository
 * makes of the answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingRepositoryTest {
    // The handler runs on the server's thread while tests read on the test thread, so the list is
    // synchronized.
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private lateinit var server: HttpServer
    private lateinit var repository: ParkingRepositoryV1Impl
    // The handler reads this on each cinema request, so a test sets it before making the call.
    private var cinemaAnswer = ""

    // Each call builds a fresh service and repository. The same EnvironmentUrls fills both URL
    // parameters, and each of its URLs is the given base.
    private fun repository(baseUrl: String, center: Center?): ParkingRepositoryV1Impl {
        val moshi = NetworkModule().createMoshi()
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3ErrorCallAdapterFactory.create())
            .build()
            .create(ParkingService::class.java)
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("parking-test", Context.MODE_PRIVATE)
        val urls = EnvironmentUrls(baseUrl, baseUrl, baseUrl)
        return ParkingRepositoryV1Impl(
            context, service, SelectedCenter(center), NoProfile,
            ProductionEnvironmentProvider(preferences, RegionSelectionManager(preferences)), urls, urls
        )
    }

    @Before
    fun setUp() {
        // Port 0 asks the OS for a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Handles every path under the parking API prefix.
        server.createContext("/parking/api/v1/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val uri = exchange.requestURI
            // rawQuery keeps percent-encoding. trim drops the trailing space when the body is
            // empty, so a GET logs as method, path and query only.
            requests += "${exchange.requestMethod} ${uri.path}${uri.rawQuery?.let { "?$it" } ?: ""} $body".trim()
            // Only cinema validation and transactions get a body; every other path gets no
            // content.
            val answer: ByteArray? = when (uri.path) {
                "/parking/api/v1/profile_cinema_validation" -> cinemaAnswer.encodeToByteArray()
                "/parking/api/v1/transactions" -> "%PDF-1.4 statement".encodeToByteArray()
                else -> null
            }
            if (answer == null) {
                // A length of -1 tells HttpServer that no body follows.
                exchange.sendResponseHeaders(204, -1)
            } else {
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.write(answer)
            }
            // Closing ends the exchange so the client call can complete.
            exchange.close()
        }
        server.start()
        // Uses the port the server actually bound.
        repository = repository("http://127.0.0.1:${server.address.port}/", center("westfield"))
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun valetPickupIsRequestedForThePlateAtTheSelectedCentre() {
        repository.requestValetPickup("ABC123").blockingAwait()
        // The body carries the centre slug as centreId and the plate as licencePlate.
        assertEquals(
            listOf("POST /parking/api/v1/valet/request_pickup {\"centreId\":\"westfield\",\"licencePlate\":\"ABC123\"}"),
            requests
        )
    }

    @Test
    fun withoutASelectedCentreNothingIsSent() {
        val noCentre = repository("http://127.0.0.1:${server.address.port}/", center(null))
        // The slug is null, so the call errors with centerId is empty and never reaches the
        // server.
        noCentre.requestValetPickup("ABC123").test().assertError { it.message == "centerId is empty" }
        assertTrue(requests.isEmpty())
    }

    @Test
    fun cinemaValidationFailureMasksTheValidatedPlates() {
        cinemaAnswer = """{"validated":["ABC123"],"existingValidations":[],"errors":["ABC123 could not be validated"]}"""
        val failed = repository.requestCinemaValidation(setOf("000042")).blockingGet()
        assertFalse(failed.success)
        // With errors present, the result fails, and the validated plate ABC123 inside the error
        // text comes back as ######.
        assertEquals("###### could not be validated", failed.message)
        assertEquals(
            "POST /parking/api/v1/profile_cinema_validation {\"centreId\":\"westfield\",\"otp\":[\"000042\"]}",
            requests.single()
        )

        cinemaAnswer = """{"validated":["ABC123","XYZ9"],"existingValidations":[],"errors":[]}"""
        val validated = repository.requestCinemaValidation(setOf("000042")).blockingGet()
        assertTrue(validated.success)
        // Success lists the validated plates joined with a comma and a space.
        assertEquals("ABC123, XYZ9", validated.message)

        // No errors but nothing validated either still counts as a failure.
        cinemaAnswer = """{"validated":[],"existingValidations":[],"errors":[]}"""
        assertFalse(repository.requestCinemaValidation(setOf("000042")).blockingGet().success)
    }

    @Test
    fun statementIsDownloadedForTheDateRangeIntoTheParkingFile() {
        val file = repository.downloadParkingTransactions("2026-11-01", "2026-11-30").blockingGet()
        // The range goes out as from and to query parameters.
        assertEquals("GET /parking/api/v1/transactions?from=2026-11-01&to=2026-11-30", requests.single())
        // The file is saved under a parking folder with a fixed name and holds exactly the bytes
        // the server sent.
        assertEquals("Acme Parking Statement.pdf", file.name)
        assertEquals("parking", file.parentFile?.name)
        assertEquals("%PDF-1.4 statement", file.readText())

        // Logging out removes the downloaded statement.
        repository.onLogout()
        assertFalse(file.exists())
    }

    @Test
    fun statementDateRangeRejectsAnEndBeforeTheStart() {
        val schedulers = object : SchedulerProvider {
            override fun getIoScheduler() = Schedulers.trampoline()
            override fun getMainScheduler() = Schedulers.trampoline()
        }
        val viewModel = ParkingStatementDateRangeViewModel(DownloadParkingStatementUseCase(repository, schedulers))
        // These observers keep each LiveData active so their values can be read.
        viewModel.enableButton.observeForever {}
        viewModel.startDateError.observeForever {}
        viewModel.endDateError.observeForever {}
        viewModel.data.observeForever {}

        // isStartDateShowing picks which date the next setDateValue sets; here the start is set
        // later than the end.
        viewModel.isStartDateShowing = true
        viewModel.setDateValue(2026, 11, 30)
        viewModel.isStartDateShowing = false
        viewModel.setDateValue(2026, 11, 1)
        // A start later than the end flags the start date and turns the button off.
        assertEquals(R.string.start_date_error, viewModel.startDateError.value)
        assertEquals(false, viewModel.enableButton.value)

        // A day the calendar doesn't have is ignored.
        viewModel.setDateValue(2026, 2, 30)
        // The ignored day leaves the previously set end date as the last known date.
        assertEquals(intArrayOf(2026, 11, 1).toList(), viewModel.getLastKnownDate()?.toList())

        viewModel.isStartDateShowing = true
        viewModel.setDateValue(2026, 11, 1)
        viewModel.isStartDateShowing = false
        // With the start before the end, both errors clear and the button is enabled.
        viewModel.setDateValue(2026, 11, 30)
        assertNull(viewModel.startDateError.value)
        assertNull(viewModel.endDateError.value)
        assertEquals(true, viewModel.enableButton.value)
    }
}
