package com.brarelix.jalrovia.parking

import android.app.Application
import android.content.Context
import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import com.brarelix.jalrovia.parking.repo.AccountUiRepository
import app.environment.EnvironmentUrls
import app.environment.ProductionEnvironmentProvider
import app.environment.RegionSelectionManager
import app.environment.RxJava3ErrorCallAdapterFactory
import app.centerselection.CenterPresenceManager
import java.lang.reflect.Proxy
import com.brarelix.jalrovia.common.network.model.CreditCard
import com.brarelix.jalrovia.common.network.model.CreditCardType
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.api.ParkingService
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.payment.model.ViewPaymentMethodViewModel
import com.brarelix.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase
import com.brarelix.jalrovia.parking.payment.usecase.ViewCardUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The saved-card screen's view model over the app's repository and use cases: the saved card is
 * shown, and removing it sends the delete to the parking API and drops the cached profile only
 * when the server agrees.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedCardScreenTest {
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private var answer = 204
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/parking/api/v1/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = if (answer == 204) null else """{"error":{"message":"Card is in use"}}""".encodeToByteArray()
            exchange.sendResponseHeaders(answer, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    private class Profile : ParkingManager {
        var invalidated = 0
        val profile = UserMiraVan(MiraVan("westfield", "account", CreditCard("4242", CreditCardType.VISA, 3, 2029)), emptyMap())
        override fun fetchMiraVan(): Single<UserMiraVan> = Single.just(profile)
        override fun getUserMiraVan(): UserMiraVan? = profile
        override fun invalidateMiraVanCache() { invalidated++ }
    }

    /** The card the parking profile holds. */
    private val savedCard = object : AccountUiRepository {
        override fun getCreditCard(): Single<CreditCardModel> = Single.just(CreditCardModel("4242", CreditCardType.VISA, 3, 2029))
    }

    /** Removing the card needs no centre; nothing is answered. */
    private val noCentre = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CenterPresenceManager::class.java)) { _, _, _ -> null }
        as CenterPresenceManager

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun savedCardIsShownAndRemovedOnlyWhenTheServerAgrees() {
        val context: Context = RuntimeEnvironment.getApplication()
        val base = "http://127.0.0.1:${server.address.port}/"
        val service = Retrofit.Builder().baseUrl(base)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3ErrorCallAdapterFactory.create())
            .build().create(ParkingService::class.java)
        val preferences = context.getSharedPreferences("saved-card-test", Context.MODE_PRIVATE)
        val urls = EnvironmentUrls(base, base, base)
        val profile = Profile()
        val repository = ParkingRepositoryV1Impl(
            context, service, noCentre, profile,
            ProductionEnvironmentProvider(preferences, RegionSelectionManager(preferences)), urls, urls
        )
        val viewModel = ViewPaymentMethodViewModel(
            ViewCardUseCase(savedCard, schedulers),
            RemoveCreditCardPaymentUseCase(repository, profile, schedulers)
        )
        val removed = mutableListOf<Boolean>()
        viewModel.removeCardSuccess.observeForever { removed += it }
        viewModel.creditCardData.observeForever {}

        viewModel.loadCreditCard()
        assertEquals("Expires 03/2029", viewModel.creditCardData.value?.expiryStr(context))

        answer = 422
        viewModel.removeCreditCard()
        answer = 204
        viewModel.removeCreditCard()

        assertEquals(listOf(false, true), removed)
        assertEquals(listOf("DELETE /parking/api/v1/cards/active", "DELETE /parking/api/v1/cards/active"), requests)
        assertEquals(1, profile.invalidated)
    }
}
