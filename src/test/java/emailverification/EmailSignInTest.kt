/*
 * Runs email sign-in end to end: a local sign-in server jar is started as a child process on a
 * free port, its output is scanned for the codes it reports sending, and each Auth0 request for
 * DOMAIN is redirected to that port. Each test builds real view models over real use cases and an
 * Auth0AuthManager that keeps credentials in SharedPreferences, so assertions can read both the
 * view models' LiveData and the stored credentials. Results may arrive after the call that starts
 * them, so tests poll with waitFor, which also drains the main looper so that posted LiveData
 * updates land.
 */
package emailverification

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.Auth0AuthManager
import app.auth.CredentialsManager
import app.auth.RegionAuthManager
import app.auth2.LoginUseCase
import app.auth2.RequestPasswordResetUseCase
import app.auth2.SessionStateUseCase
import app.auth2.VerifyCodeUseCase
import app.environment.RegionSelectionManager
import app.info.AppInfo
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.Event
import auth.failure.AuthFailure
import auth.failure.EmailAuthFailure
import authnetwork.SessionOverrides
import com.auth0.android.request.DefaultClient
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.login.ui.R
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.Localizer
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

/**
 * Email sign-in through the app's own view models, use cases and Auth0AuthManager (the Auth0 SDK's
 * passwordless calls) against the sign-in stand-in of stubs/server, started as its own process.
 * The Auth0 account's https domain is carried to the stand-in's http address by a networking
 * client set through SessionOverrides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailSignInTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * CredentialsManager and RegionSelectionManager share this preferences file, so the
     * credentials checked in the tests are the ones the auth manager wrote.
     */
    private val preferences = context.getSharedPreferences("email-sign-in-test", Context.MODE_PRIVATE)
    private val credentialsManager = CredentialsManager(preferences)
    /**
     * Email address to the last code the server printed for it; written by the reader thread and
     * read by the test thread, hence a concurrent map. A later code for the same address replaces
     * the earlier one.
     */
    private val codes = ConcurrentHashMap<String, String>()
    private lateinit var server: Process
    private lateinit var authManager: Auth0AuthManager

    /**
     * Trampoline for both means the use cases subscribe and observe on the calling thread.
     */
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    /**
     * Drops every event; the three state LiveData never emit.
     */
    private val publisher = object : AppEventPublisher {
        override fun publish(event: AppEvent) = Unit
        override fun primaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
        override fun secondaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
        override fun tertiaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
    }

    /**
     * Formats resource strings through the Android context with the given arguments.
     */
    private val localizer = object : Localizer {
        override fun getFormattedString(resId: Int, vararg variables: String): String =
            context.getString(resId, *variables)
    }

    @Before
    fun startStandIn() {
        // Binding port 0 asks the OS for a free port, which is read and released so the server
        // process can bind it.
        val port = ServerSocket(0).use { it.localPort }
        // Resolved against the test's working directory; the jar must already have been built
        // there.
        val jar = File("../stubs/server/target/stubs-server-1.0-all.jar")
        // Starts the server with the same Java installation that runs the tests.
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Errors are merged into standard output so the one reader thread drains everything the
        // process writes.
        server = ProcessBuilder(java, "-jar", jar.path, port.toString()).redirectErrorStream(true).start()
        // A daemon thread, so it cannot keep the JVM alive; its loop ends when the process output
        // closes.
        Thread {
            val sent = Regex("""passwordless \S+ for (\S+): code (\d+)""")
            server.inputStream.bufferedReader().forEachLine { line ->
                sent.find(line)?.let { codes[it.groupValues[1]] = it.groupValues[2] }
            }
        }.apply { isDaemon = true }.start()
        // The server counts as ready once a TCP connect to it succeeds.
        waitFor("the stand-in on port $port") { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }

        val base = "http://127.0.0.1:$port"
        val toStandIn = object : NetworkingClient {
            private val client = DefaultClient()
            override fun load(url: String, options: RequestOptions): ServerResponse =
                client.load(url.replaceFirst("https://$DOMAIN", base), options)
        }
        val regions = RegionSelectionManager(preferences)
        // Both region client ids use DOMAIN, and toStandIn is passed in through SessionOverrides,
        // the route by which the SDK's requests reach the local server.
        val auth0 = RegionAuthManager(regions, DOMAIN, "client-nz", "client-au", SessionOverrides(toStandIn))
        authManager = Auth0AuthManager(auth0, regions, credentialsManager, publisher,
            AppInfo("com.brarelix.jalrovia", "1", 1))
    }

    @After
    fun stopStandIn() {
        // Waits for the process to exit so it is gone before the next test starts its own.
        server.destroy()
        server.waitFor()
    }

    /**
     * Checks done every 20 ms, idling the main looper each round so main-thread posts run; after
     * 20 seconds, check throws an IllegalStateException that names what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds a fresh view model whose three use cases all share the one authManager.
     */
    private fun emailViewModel() = EmailLoginViewModel(
        RequestPasswordResetUseCase(authManager, schedulers),
        LoginUseCase(authManager, schedulers),
        SessionStateUseCase(authManager, schedulers)
    )

    @Test
    fun enterEmailChecksTheAddressAndRequestsACode() {
        val viewModel = emailViewModel()
        val valid = mutableListOf<Boolean>()
        // observeForever records every emission and keeps the LiveData active without a lifecycle
        // owner.
        viewModel.emailError.observeForever { valid.add(it) }
        val sent = mutableListOf<String?>()
        viewModel.sendEmailError.observeForever { sent.add(it?.content) }

        viewModel.emailAddress.value = "alex@example"
        viewModel.emailAddress.value = "  "
        viewModel.emailAddress.value = "alex@example.com"
        // Each assignment emits one validity value: the address without a dotted domain and the
        // blank one are rejected, the full address accepted.
        assertEquals(listOf(false, false, true), valid)

        viewModel.sendEmailLink()
        // Waits for both the server's printed code and the view model's report, since the two
        // arrive separately.
        waitFor("the code for alex@example.com") { codes.containsKey("alex@example.com") && sent.isNotEmpty() }
        // On success the event's content is the address the code was sent to.
        assertEquals(listOf("alex@example.com"), sent)
        assertNull(viewModel.alertError.value)
    }

    @Test
    fun enterCodeSignsInWithTheEmailedCodeAndStoresTheCredentials() {
        val email = "sam@example.co.nz"
        emailViewModel().sendEmail(email)
        waitFor("the code for $email") { codes.containsKey(email) }
        val code = codes.getValue(email)

        val viewModel = EmailCodeEntryViewModel(VerifyCodeUseCase(authManager, schedulers), localizer)
        viewModel.setEmail(email)
        val validity = mutableListOf<Boolean>()
        viewModel.codeValidity.observeForever { validity.add(it) }
        // Given an active observer so that errorState.value can be read below.
        viewModel.errorState.observeForever { }
        viewModel.code.value = "12a4"
        viewModel.code.value = code
        // "12a4" is rejected and the emailed code accepted, one emission each.
        assertEquals(listOf(false, true), validity)

        // A wrong code is answered with the mismatch message and stores nothing.
        val wrong = if (code == "000000") "111111" else "000000"
        viewModel.submitCode(wrong)
        waitFor("the wrong code's answer") { viewModel.errorState.value != null }
        assertEquals(R.string.enter_email_code_mismatch_error_message, viewModel.errorState.value!!.first)
        // ERROR here means the failed attempt stored no credentials.
        assertEquals(CheckCredentialsResult.ERROR, credentialsManager.checkCredentials())

        viewModel.submitCode(code)
        // A successful sign-in comes back as AuthFailure.EmailFailure; its email field holds the
        // signed-in user id, as the next assertions compare it with credentialsManager.userId().
        waitFor("the sign-in") { viewModel.data.value is AuthFailure.EmailFailure }
        val userId = (viewModel.data.value as AuthFailure.EmailFailure).email
        assertNotNull(userId)
        assertEquals(userId, credentialsManager.userId())
        assertEquals(CheckCredentialsResult.VALID, credentialsManager.checkCredentials())
        // The access token is sent as a Bearer header; "ey" is how a base64url-encoded JSON (JWT)
        // header begins.
        assertTrue(authManager.authHeaders["Authorization"]!!.startsWith("Bearer ey"))
        assertFalse(viewModel.errorState.value != null)
    }

    @Test
    fun fourBoxCodeScreenMarksAWrongCodeResendsAndSignsIn() {
        val email = "kim@example.com"
        val viewModel = VerifyEmailCodeViewModel(
            VerifyCodeUseCase(authManager, schedulers),
            RequestPasswordResetUseCase(authManager, schedulers),
            SavedStateHandle()
        )
        viewModel.setEmail(email)
        val sent = mutableListOf<EmailAuthFailure>()
        // Only non-null event contents are recorded, one per send.
        viewModel.sendResult.observeForever { event -> event?.content?.let { sent.add(it) } }
        val codeError = mutableListOf<Boolean>()
        viewModel.codeError.observeForever { codeError.add(it) }
        // errorDescription and codeText are observed so their values are kept current for the
        // reads below.
        viewModel.errorDescription.observeForever { }
        viewModel.codeText.observeForever { }

        // Resend asks the stand-in for a code; the screen reports the address it went to.
        viewModel.resendCode()
        waitFor("the code for $email") { codes.containsKey(email) && sent.isNotEmpty() }
        // Exactly one send result, of the EmailAddress kind.
        assertTrue(sent.single() is EmailAuthFailure.EmailAddress)
        val code = codes.getValue(email)

        // A wrong code puts the boxes in the error state and signs nobody in.
        viewModel.verifyCode(if (code == "000000") "111111" else "000000")
        waitFor("the wrong code's answer") { codeError.isNotEmpty() }
        // Exactly one codeError emission, and it is true.
        assertEquals(listOf(true), codeError)
        assertNotNull(viewModel.errorDescription.value)
        assertEquals(CheckCredentialsResult.ERROR, credentialsManager.checkCredentials())

        viewModel.verifyCode(code)
        waitFor("the sign-in") { viewModel.codeText.value != null }
        // After sign-in, codeText carries the same id that the credentials manager stored.
        assertEquals(viewModel.codeText.value, credentialsManager.userId())
        assertEquals(CheckCredentialsResult.VALID, credentialsManager.checkCredentials())
    }

    private companion object {
        /**
         * The host the Auth0 SDK is pointed at; it is never resolved, because toStandIn rewrites
         * it to the local address.
         */
        const val DOMAIN = "auth.stand-in.test"
    }
}
