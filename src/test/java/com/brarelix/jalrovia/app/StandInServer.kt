package com.brarelix.jalrovia.app

import android.content.Intent
import android.os.Looper
import app.auth2.LoginUseCase
import app.auth2.RequestPasswordResetUseCase
import app.auth2.SessionStateUseCase
import app.auth2.VerifyCodeUseCase
import auth.failure.AuthFailure
import com.brarelix.jalrovia.app.loading.LoadingActivity
import com.brarelix.jalrovia.common.Region
import emailverification.EmailCodeEntryViewModel
import emailverification.EmailLoginViewModel
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import strings.Localizer
import java.io.File
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server of stubs/server as a process on the app's settings (localhost:8089), for
 * tests that run the app's calls against it; each of its log lines is echoed to the test output.
 * As a test's @Rule it runs around each test.
 */
class StandInServer : ExternalResource() {

    private val log = CopyOnWriteArrayList<String>()
    private lateinit var server: Process

    fun start() {
        val jar = File("../stubs/server/target/stubs-server-1.0-all.jar").path
        val java = File(System.getProperty("java.home"), "bin/java").path
        // A run that reads the codes from its own stand-in's log waits for another one to stop.
        while (true) {
            waitFor("port $PORT to be free", 180_000) { !listening() }
            server = ProcessBuilder(java, "-jar", jar, PORT.toString()).redirectErrorStream(true).start()
            Thread { server.inputStream.bufferedReader().forEachLine { println(it); log += it } }
                .apply { isDaemon = true }.start()
            waitFor("the stand-in") { listening() || !server.isAlive }
            if (server.isAlive) break
        }
    }

    fun stop() {
        server.destroy()
        server.waitFor()
    }

    override fun before() = start()

    override fun after() = stop()

    private fun listening() = runCatching { Socket("127.0.0.1", PORT).close() }.isSuccess

    /** The last log line matching [pattern], waiting for it. */
    fun logged(pattern: String): MatchResult {
        val regex = Regex(pattern)
        waitFor("a log line like $pattern") { log.any { regex.containsMatchIn(it) } }
        return log.asReversed().firstNotNullOf { regex.find(it) }
    }

    /** Signs in as [email] through the email sign-in screens' view models over the component's AuthManager. */
    internal fun signIn(component: DaggerAppComponent.SingletonC, email: String) {
        val app = RuntimeEnvironment.getApplication()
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
        val enterCode = EmailCodeEntryViewModel(VerifyCodeUseCase(auth, schedulers), localizer)
        enterCode.setEmail(email)
        enterCode.errorState.observeForever { }
        enterCode.code.value = code
        enterCode.submitCode(code)
        waitFor("the sign-in") { enterCode.data.value is AuthFailure.EmailFailure }
        println("[app] signed in as $email with code $code")
    }

    /**
     * Onboarding's first steps on the started app's own component (JalroviaApp): the region, then
     * the sign-in as [email].
     */
    internal fun signInToApp(email: String): DaggerAppComponent.SingletonC {
        val component = (RuntimeEnvironment.getApplication() as JalroviaApp).generatedComponent() as DaggerAppComponent.SingletonC
        component.regionSelectionManager().saveRegion(Region.Australia)
        signIn(component, email)
        return component
    }

    /** The signed-in start: LoadingActivity (with [intent], e.g. a tapped notification's) hands over to the main screen, shown. */
    fun startMain(intent: Intent? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LoadingActivity::class.java, intent).setup()
        waitFor("the main screen") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    companion object {
        const val PORT = 8089

        /** Runs the main looper until [read] gives a value, and returns it. */
        fun <T : Any> await(what: String, read: () -> T?): T {
            var value: T? = null
            waitFor(what) { read().also { value = it } != null }
            return value!!
        }

        /** Runs the main looper until [done], failing after [millis]. */
        fun waitFor(what: String, millis: Long = 20_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
