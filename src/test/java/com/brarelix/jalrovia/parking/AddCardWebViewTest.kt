/*
 * Drives AddPaymentWebViewModel through StartIframeSessionUseCase over a ParkingRepository that
 * answers only the session request. startSession must run first: it passes the app's callback
 * address to the repository and fills session, which startRequest then uses as the page's base.
 * customProcessUrl turns callback addresses into Result events and a profile refresh, and returns
 * true to claim that navigation. For the gateway's own address it returns false. startRequest
 * loads the gateway's host page as data, with the session URL as its base.
 */
package com.brarelix.jalrovia.parking

import android.webkit.WebView
import app.account.UserProfileService
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.parking.api.model.CinemaValidationResponse
import com.brarelix.jalrovia.parking.api.model.IframeSession
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDetails
import com.brarelix.jalrovia.parking.payment.model.AddPaymentWebViewModel
import com.brarelix.jalrovia.parking.payment.model.StartIframeSessionUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Adding a card in the web view: the session is asked for with the app's callback address, and the
 * gateway page's callbacks (success, a declined card, the user cancelling) become the screen's
 * results; other addresses are left to the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddCardWebViewTest {
    /**
     * Trampoline runs each Rx step on the calling thread at once, so results and LiveData values
     * are in place when the next line reads them.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * Records every callback address it is given and answers with one fixed session. Every other
     * call either never completes or does nothing, so only the session path runs.
     */
    private class Gateway : ParkingRepository {
        val callbacks = mutableListOf<String>()
        override fun startParkingPaymentSession(callbackUrl: String): Single<IframeSession> {
            callbacks += callbackUrl
            return Single.just(IframeSession("http://127.0.0.1:8089/parking/payment/s-1", "s-1"))
        }
        override fun fetchParkingSession(): Observable<ParkingSessionDetails> = Observable.never()
        override fun requestAddNumberPlate(numberPlate: String, registeredIn: RegisteredIn, carParkedCentreSlug: String?) = Completable.never()
        override fun deleteNumberPlate(numberPlate: String) = Completable.never()
        override fun requestValetPickup(numberPlate: String) = Completable.never()
        override fun requestCinemaValidation(otp: Set<String>): Single<CinemaValidationResponse> = Single.never()
        override fun downloadParkingTransactions(start: String, end: String): Single<File> = Single.never()
        override fun deleteParkingCreditCard() = Completable.never()
        override fun onLogout() = Unit
    }

    @Test
    fun gatewayCallbacksBecomeTheScreensResults() {
        var profileChanges = 0
        // A dynamic proxy implements UserProfileService: every call returns null, and calls named
        // notifyChanged are counted.
        val profile = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileService::class.java)) { _, method, _ ->
            if (method.name == "notifyChanged") profileChanges++
            null
        } as UserProfileService
        val gateway = Gateway()
        val viewModel = AddPaymentWebViewModel(StartIframeSessionUseCase(gateway, schedulers), profile)
        val results = mutableListOf<AddPaymentWebViewModel.Result>()
        // peekContent reads each event's content. results keeps the events in arrival order, which
        // matches the order of the customProcessUrl calls below.
        viewModel.result.observeForever { event -> results += event.peekContent() }
        // Observing session keeps it active, so its value can be read after startSession.
        viewModel.session.observeForever {}

        viewModel.startSession()
        // The repository receives the app's own scheme address, not the gateway's.
        assertEquals(listOf("jalrovia:///callback"), gateway.callbacks)
        assertEquals("s-1", viewModel.session.value?.sessionId)

        val webView = WebView(RuntimeEnvironment.getApplication())
        // responseText is percent-decoded, so Card%20declined becomes the Failure text Card
        // declined.
        assertTrue(viewModel.customProcessUrl(webView, "jalrovia:///callback?success=false&responseText=Card%20declined"))
        // A false success with sessionStatus Cancelled gives Cancelled rather than Failure.
        assertTrue(viewModel.customProcessUrl(webView, "jalrovia:///callback?success=false&sessionStatus=Cancelled"))
        assertTrue(viewModel.customProcessUrl(webView, "jalrovia:///callback?success=true"))
        assertEquals("Card declined", (results[0] as AddPaymentWebViewModel.Result.Failure).responseText)
        assertTrue(results[1] is AddPaymentWebViewModel.Result.Cancelled)
        assertTrue(results[2] is AddPaymentWebViewModel.Result.Success)
        // Each callback tells the profile to reload, so a new card shows up on the parking screens.
        assertEquals(3, profileChanges)

        // The gateway's own pages stay in the web view.
        assertFalse(viewModel.customProcessUrl(webView, "http://127.0.0.1:8089/parking/payment/s-1"))
    }

    @Test
    fun theGatewaysHostPageLoadsAtTheSessionAddress() {
        // Every profile call returns null; this test does not count them.
        val profile = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserProfileService::class.java)) { _, _, _ -> null } as UserProfileService
        val viewModel = AddPaymentWebViewModel(StartIframeSessionUseCase(Gateway(), schedulers), profile)
        viewModel.session.observeForever {}
        // Fills session, whose url startRequest needs as the base.
        viewModel.startSession()

        val webView = WebView(RuntimeEnvironment.getApplication())
        viewModel.startRequest(RuntimeEnvironment.getApplication(), webView)
        // Robolectric's shadow records the last loadDataWithBaseURL call. Its base is the session
        // url, and its HTML contains the loadPaymentGateway call.
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("http://127.0.0.1:8089/parking/payment/s-1", page.baseUrl)
        assertTrue("SG.loadPaymentGateway" in page.data)
    }
}
