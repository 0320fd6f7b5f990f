package com.brarelix.jalrovia.app

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.auth.AuthResult
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.WebAuthProvider
import com.brarelix.jalrovia.account.ui.AccountFragment
import com.brarelix.jalrovia.app.loading.LoadingActivity
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragment
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragment
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.login.model.Credentials
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The session steps that go through Auth0's browser pages at the stand-in, from the app's start.
 * Google sign-in from onboarding's welcome step: a closed browser leaves the user there with an
 * error and signed out; a finished one signs in and onboarding moves on. Sign-out from the account
 * menu (opened from the main screen's drawer) asks first: not confirmed, the session stays;
 * confirmed, the browser logout clears the session and onboarding opens. A
 * token refresh the stand-in refuses forces the same log-out from the main screen. The device's
 * browser is played by the test: it loads the page the app opens from the stand-in and hands the
 * page's redirect back to the app.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class BrowserSessionTest {

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServer()

    @Before
    fun grantInternetAndInstallABrowser() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        installBrowser()
        restartComposeDispatch()
    }

    @Test
    fun googleSignInFromTheWelcomeStepSignsInAndAClosedBrowserSignsNobodyIn() {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val next = StandInServer.await("onboarding") { shadowOf(app).nextStartedActivity }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        val screen = onboarding.window.decorView
        StandInServer.waitFor("the region step") { findFragment(RegionSelectionFragment::class.java, onboarding.supportFragmentManager.fragments)?.isResumed == true }
        assertTrue(tap(screen, "New Zealand"))
        val welcome = StandInServer.await("the sign-in choice") {
            findFragment(WelcomeFragment::class.java, onboarding.supportFragmentManager.fragments)?.takeIf { it.isResumed }
        }
        val credentials = ((app as JalroviaApp).generatedComponent() as DaggerAppComponent.SingletonC).credentialsManager()

        assertTrue(tap(screen, "Continue with Google"))
        browser(closed = true)
        StandInServer.waitFor("the error alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(CheckCredentialsResult.ERROR, credentials.checkCredentials())
        assertTrue(welcome.isResumed)

        assertTrue(tap(screen, "Continue with Google"))
        browser()
        standIn.logged("""authorization_code -> tokens for alex@example.com""")
        StandInServer.waitFor("the next onboarding step") { !welcome.isResumed }
        assertEquals(CheckCredentialsResult.VALID, credentials.checkCredentials())
    }

    @Test
    fun signOutFromTheAccountMenuAsksThenEndsTheSessionAndOpensOnboarding() {
        val component = standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        main.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.account_nav_graph, 0)
        val account = StandInServer.await("the account menu") { findFragment(AccountFragment::class.java, main.supportFragmentManager.fragments)?.takeIf { it.isResumed } }
        val signOut = StandInServer.await("the sign-out item") {
            shownViews(account.requireView()).firstOrNull { it is android.widget.TextView && it.text == "Sign out" }
        }

        // Not confirmed: still signed in, nothing opened.
        clickRow(signOut)
        answer("Are you sure you want to sign out?", DialogInterface.BUTTON_NEGATIVE)
        assertEquals(CheckCredentialsResult.VALID, component.credentialsManager().checkCredentials())
        assertFalse(startedOnboarding())

        // Confirmed, and the browser's logout page finishes: signed out, and onboarding opens.
        Thread.sleep(600) // the row takes one tap per half second
        clickRow(signOut)
        answer("Are you sure you want to sign out?")
        browser()
        StandInServer.waitFor("onboarding") { startedOnboarding() }
        assertEquals(CheckCredentialsResult.ERROR, component.credentialsManager().checkCredentials())
    }

    @Test
    fun aRefusedTokenRefreshLogsTheUserOutToOnboarding() {
        val component = standIn.signInToApp("alex@example.com")
        standIn.startMain()
        // The session has expired, and its refresh token is one the sign-in server no longer honours.
        val credentials = component.credentialsManager()
        credentials.save(
            Credentials(
                credentials.authToken()!!, System.currentTimeMillis() - 1, credentials.accessToken()!!, "Bearer",
                "revoked", "openid offline_access", "AU", credentials.userId()
            )
        )

        var renewed: AuthResult? = null
        component.authManager().credentials.subscribe { renewed = it }
        StandInServer.waitFor("the refused refresh") { renewed != null }
        assertEquals(AuthResult.LoggedOut, renewed)

        browser()
        StandInServer.waitFor("onboarding") { startedOnboarding() }
        assertEquals(CheckCredentialsResult.ERROR, credentials.checkCredentials())
    }

    /** A browser app on the device, which Auth0 requires before it opens its pages. */
    private fun installBrowser() {
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        val packages = shadowOf(app.packageManager)
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * The browser on the Auth0 page the app opened: [closed] closes it unfinished; otherwise the page
     * is loaded from the stand-in (its https address carried to http, as the app's client does) and
     * the address it redirects to is handed back to the app, as the browser's redirect would.
     */
    private fun browser(closed: Boolean = false) {
        val opened = StandInServer.await("the Auth0 page") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthenticationActivity::class.java.name }
        }
        // Auth0's activity opens the page in the browser (which has no Custom Tabs service to bind).
        Robolectric.buildActivity(AuthenticationActivity::class.java, opened).setup()
        val page = StandInServer.await("the browser") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }.dataString!!
        if (closed) {
            WebAuthProvider.resume(Intent())
        } else {
            val connection = URL(page.replaceFirst("https://", "http://")).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val back = connection.getHeaderField("Location")
            connection.disconnect()
            WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, Uri.parse(back)))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses [button] ("Sign out" or "Cancel") on the alert showing [message]. */
    private fun answer(message: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        val dialog = StandInServer.await("the alert \"$message\"") {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && message in visibleTexts(it.window!!.decorView) }
        }
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the app opened onboarding since the last call (other screens started are passed over). */
    private fun startedOnboarding(): Boolean {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return false
            if (next.component?.className == OnboardingActivity::class.java.name) return true
        }
    }
}
