/*
 * Tests FirebaseTokenRegistrar with a session that varies only in hasAccessToken and a push-server
 * fake that records registered payloads and unregistered ids. The tests show that register sends a
 * DevicePayload whose deviceId is the Firebase messaging token and whose app fields come from
 * AppInfo, that unregister sends the same token, and that neither call reaches the server when
 * there is no access token. RxJava io work is moved onto the calling thread, and the main looper
 * is idled after each call so that work posted there finishes before the assertions run.
 */
package push.registration

import android.content.Context
import android.os.Looper
import app.auth.AuthManager
import app.auth.AuthResult
import app.info.AppInfo
import auth.failure.AuthFailure
import auth.failure.EmailAuthFailure
import com.brarelix.jalrovia.pushnotifications.client.model.DevicePayload
import com.brarelix.jalrovia.pushnotifications.client.model.PushNotificationSettingsPayload
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.service.PushNotificationService

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseTokenRegistrarTest {

    /**
     * Only hasAccessToken differs between tests; every other member gives an empty, never-ending
     * or fixed answer.
     */
    private class Session(override val hasAccessToken: Boolean) : AuthManager {
        override val authHeaders: MutableMap<String, String> = mutableMapOf()
        override val renewIfNeeded: Observable<AuthResult> = Observable.empty()
        override val credentials: Observable<AuthResult> = Observable.empty()
        override fun getCredentialsStream(): Observable<AuthResult> = Observable.empty()
        override fun loginWithGoogle(context: Context): Single<AuthFailure> = Single.never()
        override fun loginWithEmailCode(email: String, code: String): Single<AuthFailure> = Single.never()
        override fun loginWithPassword(email: String, password: String): Single<AuthFailure> = Single.never()
        override fun sendPasswordlessLink(email: String): Single<EmailAuthFailure> = Single.never()
        override fun logout(context: Context): Single<Boolean> = Single.just(true)
    }

    /** Records what the push server was sent. */
    private class PushServer : PushNotificationService {
        val registered = mutableListOf<DevicePayload>()
        val unregistered = mutableListOf<String>()
        /**
         * fromAction records only on subscription, so an entry proves the registrar subscribed to
         * the returned completable.
         */
        override fun registerDevice(payload: DevicePayload) = Completable.fromAction { registered += payload }
        override fun unregisterDevice(deviceId: String) = Completable.fromAction { unregistered += deviceId }
        /**
         * Vehicle calls complete without recording anything.
         */
        override fun registerVehicle(payload: PushNotificationSettingsPayload) = Completable.complete()
        override fun unregisterVehicle(payload: PushNotificationSettingsPayload) = Completable.complete()
    }

    /**
     * The tests check that appId and appVersion are taken from the first two values.
     */
    private val appInfo = AppInfo("com.brarelix.jalrovia", "5.2.0", 520)

    @Before
    fun sameThread() {
        // Work subscribed on Schedulers.io runs on the test thread; this global override must be
        // undone after each test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Clears the override so it cannot leak into other tests running in the same JVM.
        RxJavaPlugins.reset()
    }

    @Test
    fun signedInDeviceRegistersItsTokenAndUnregistersIt() {
        val server = PushServer()
        val registrar = FirebaseTokenRegistrar(Session(true), server, appInfo, FirebaseMessaging.getInstance())

        registrar.register()
        // Runs whatever was posted to the main looper, such as the token task's callbacks, before
        // the server is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val device = server.registered.single().device
        // getInstance returns the same messaging instance the registrar was given, so this is the
        // token it sent.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, device.deviceId)
        assertEquals("com.brarelix.jalrovia", device.appId)
        assertEquals("5.2.0", device.appVersion)

        // test() subscribes and records whether the completable completes.
        val unregistering = registrar.unregister().test()
        shadowOf(Looper.getMainLooper()).idle()
        unregistering.assertComplete()
        assertEquals(listOf(token), server.unregistered)
    }

    @Test
    fun aSecondRegistrationStartedWhileTheFirstRunsStillReachesTheServer() {
        val server = PushServer()
        val registrar = FirebaseTokenRegistrar(Session(true), server, appInfo, FirebaseMessaging.getInstance())

        registrar.register()
        registrar.register()
        shadowOf(Looper.getMainLooper()).idle()

        // Both calls reach the server; the second is not dropped while the first is still running.
        assertEquals(2, server.registered.size)
    }

    @Test
    fun signedOutDeviceRegistersNothing() {
        val server = PushServer()
        val registrar = FirebaseTokenRegistrar(Session(false), server, appInfo, FirebaseMessaging.getInstance())

        registrar.register()
        // When signed out, unregister still completes, but nothing is sent.
        registrar.unregister().test().assertComplete()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(server.registered.isEmpty())
        assertTrue(server.unregistered.isEmpty())
    }
}
