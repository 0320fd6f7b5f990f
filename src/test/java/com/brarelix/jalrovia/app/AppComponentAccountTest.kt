package com.brarelix.jalrovia.app

import android.app.Application
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import app.auth2.LoginUseCase
import app.auth2.RequestPasswordResetUseCase
import app.auth2.SessionStateUseCase
import app.auth2.VerifyCodeUseCase as SignInCodeUseCase
import app.environment.NetworkModule
import app.profile.VerificationCodeInput
import app.util.PhoneNumberProvider
import auth.failure.AuthFailure
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase
import com.brarelix.jalrovia.account.viewmodel.VerificationCodeResult
import com.brarelix.jalrovia.account.viewmodel.VerifyCodeUseCase
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.parking.SelectedCenter
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.di.ParkingClientModule
import com.brarelix.jalrovia.parking.util.getServerMessage
import com.brarelix.jalrovia.parking.center
import dagger.hilt.android.internal.modules.ApplicationContextModule
import emailverification.EmailCodeEntryViewModel
import emailverification.EmailLoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.Localizer
import java.io.File
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sign-in, identity and parking calls as the app joins them: DaggerAppComponent's authManager(),
 * retrofit() (authenticated OkHttp client, NetworkModule.createMoshi), userProfileService(),
 * parkingManager() and sharePlateRepository(), against the stand-in server of stubs/server at the
 * app's settings (auth0_domain and brarelix_endpoint_*: localhost:8089). Each stand-in log line
 * is echoed to the test output.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class AppComponentAccountTest {

    private val app = RuntimeEnvironment.getApplication()
    private val log = CopyOnWriteArrayList<String>()
    private lateinit var server: Process
    private lateinit var component: DaggerAppComponent.SingletonC

    @Before
    fun startStandIn() {
        val jar = File("../stubs/server/target/stubs-server-1.0-all.jar").path
        val java = File(System.getProperty("java.home"), "bin/java").path
        // This run reads the codes from its own stand-in's log, so it waits for another one to stop.
        while (true) {
            waitFor("port $PORT to be free", 180_000) { !listening() }
            server = ProcessBuilder(java, "-jar", jar, PORT.toString()).redirectErrorStream(true).start()
            Thread { server.inputStream.bufferedReader().forEachLine { println(it); log += it } }
                .apply { isDaemon = true }.start()
            waitFor("the stand-in") { listening() || !server.isAlive }
            if (server.isAlive) break
        }
        component = DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(app))
            .build() as DaggerAppComponent.SingletonC
    }

    @After
    fun stopStandIn() {
        server.destroy()
        server.waitFor()
    }

    private fun listening() = runCatching { Socket("127.0.0.1", PORT).close() }.isSuccess

    private fun waitFor(what: String, millis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun logged(pattern: String): MatchResult {
        val regex = Regex(pattern)
        waitFor("a log line like $pattern") { log.any { regex.containsMatchIn(it) } }
        return log.asReversed().firstNotNullOf { regex.find(it) }
    }

    /** The email sign-in screens' view models over the component's AuthManager. */
    private fun signIn(email: String) {
        val auth = component.authManager()
        val schedulers = component.schedulerProvider()
        val enterEmail = EmailLoginViewModel(
            RequestPasswordResetUseCase(auth, schedulers), LoginUseCase(auth, schedulers),
            SessionStateUseCase(auth, schedulers)
        )
        enterEmail.emailError.observeForever { }
        enterEmail.sendEmailError.observeForever { }
        enterEmail.emailAddress.value = email
        enterEmail.sendEmailLink()
        val code = logged("""passwordless \S+ for \Q$email\E: code (\d+)""").groupValues[1]

        val localizer = object : Localizer {
            override fun getFormattedString(resId: Int, vararg variables: String) = app.getString(resId, *variables)
        }
        val enterCode = EmailCodeEntryViewModel(SignInCodeUseCase(auth, schedulers), localizer)
        enterCode.setEmail(email)
        enterCode.errorState.observeForever { }
        enterCode.code.value = code
        enterCode.submitCode(code)
        waitFor("the sign-in") { enterCode.data.value is AuthFailure.EmailFailure }
        println("[app] signed in as $email with code $code: ${auth.authHeaders["Authorization"]?.take(20)}...")
    }

    @Test
    fun signedInUserLoadsTheProfileAndAddsAndVerifiesAMobile() {
        signIn("alex@example.com")
        assertEquals(CheckCredentialsResult.VALID, component.credentialsManager().checkCredentials())

        val profile = component.userProfileService()
        val loaded = profile.fetchPrimaryCenter().blockingGet() as UserProfile
        println("[app] profile: ${loaded.email} ${loaded.fullName} mobile ${loaded.mobile}")
        assertEquals("alex@example.com", loaded.email)
        assertEquals("+61400111222", loaded.mobile)

        val schedulers = component.schedulerProvider()
        val phones = PhoneNumberProvider(app, app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val added = AddMobileUseCase(profile, phones, schedulers).execute("0412 345 678").blockingGet()
        println("[app] add mobile 0412 345 678: $added")
        assertTrue(added is AddMobileResult.Success)
        val sms = logged("""SMS verification code for \+61412345678: (\d+)""").groupValues[1]

        val verify = VerifyCodeUseCase(profile, schedulers)
        val wrong = verify.execute(VerificationCodeInput("+61412345678", if (sms == "000000") "111111" else "000000"))
            .blockingGet()
        println("[app] verify with a wrong code: ${(wrong as? VerificationCodeResult.Fail)?.getMessage(app)}")
        assertEquals("The verification code is incorrect", (wrong as VerificationCodeResult.Fail).getMessage(app))
        val verified = verify.execute(VerificationCodeInput("+61412345678", sms)).blockingGet()
        println("[app] verify with $sms: $verified")
        assertEquals(VerificationCodeResult.Success, verified)

        // The add dropped the stored profile, so this load reads the verified number back.
        val reloaded = profile.fetchPrimaryCenter().blockingGet() as UserProfile
        println("[app] profile: ${reloaded.email} mobile ${reloaded.mobile}")
        assertEquals("+61412345678", reloaded.mobile)
    }

    @Test
    fun signedInUserAddsAPlateSharesItAndListsTheSessions() {
        signIn("alex@example.com")
        val module = ParkingClientModule()
        val urls = NetworkModule().createProdEnvironmentUrls(app)
        val harbourside = SelectedCenter(center("harbourside"))
        val parkingManager = component.parkingManager()
        val parking = module.provideParkingRepository(
            component.featureManager(),
            module.provideParkingRepoV1(app, module.provideParkingService(component.retrofit()), harbourside,
                parkingManager, component.environmentPreferences(), urls, urls),
            module.provideParkingRepoV2(component.apolloService(), component.apolloThreading(), parkingManager, harbourside)
        )

        val sessions = parking.fetchParkingSession().blockingFirst()
        println("[app] sessions at harbourside: ${sessions.vehicleDetails.map { "${it.plate} ${it.vehicleSource}" }}")
        assertTrue(sessions.vehicleDetails.map { it.plate }.containsAll(listOf("ABC123", "XYZ789")))

        parking.requestAddNumberPlate("NEW123", RegisteredIn.AU(AusState.VIC), "harbourside").blockingAwait()
        val share = component.sharePlateRepository()
            .sharePlate("kim@example.com", "NEW123", RegisteredIn.AU(AusState.VIC)).blockingGet()
        println("[app] shared NEW123: token ${share.token} with ${share.sharee?.email}")

        parkingManager.invalidateMiraVanCache()
        val miraVan = parkingManager.fetchMiraVan().blockingGet()
        val vehicles = miraVan.vehicles
        assertEquals("jalrovia_plus", miraVan.parking?.parkerType)
        println("[app] plates: ${vehicles.map { (plate, v) -> "$plate ${v.plateInfo.registeredIn.name} ${(v as? OwnedVehicle)?.shares?.map { it.email }}" }}")
        assertEquals("VIC", vehicles.getValue("NEW123").plateInfo.registeredIn.name)
        assertEquals(listOf("kim@example.com"), (vehicles.getValue("NEW123") as OwnedVehicle).shares.map { it.email })

        // A plate already on the account is refused with the stand-in's message.
        val again = runCatching {
            parking.requestAddNumberPlate("NEW123", RegisteredIn.AU(AusState.VIC), "harbourside").blockingAwait()
        }.exceptionOrNull()!!.getServerMessage("")
        println("[app] add NEW123 again: $again")
        assertEquals("Licence plate NEW123 is already on your account", again)
    }

    private companion object {
        const val PORT = 8089
    }
}
