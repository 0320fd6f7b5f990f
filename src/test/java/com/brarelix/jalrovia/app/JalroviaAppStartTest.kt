package com.brarelix.jalrovia.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.common.appevent.AppEvent
import androidx.test.platform.app.InstrumentationRegistry
import com.brarelix.jalrovia.app.loading.LoadingActivity
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.terms.TermsConditionsDialogFragment
import com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragment
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragment
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragment
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity
import com.google.android.material.navigation.NavigationView
import com.brarelix.jalrovia.login.ui.EnterEmailFragment
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragment
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragment
import com.segment.analytics.Analytics
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import javax.inject.Inject

/**
 * The app start with the manifest's Application (JalroviaApp): its component fills every @Inject
 * field and onCreate runs to the end; the launcher hands a new install to onboarding, which asks
 * the region, then offers the sign-in; a user signed in through the stand-in is sent to the main screen; a
 * member whose onboarding is out of date accepts the new terms and goes through onboarding's steps first.
 *
 * Robolectric calls Application.onTerminate at teardown, which a device never does; JalroviaApp's
 * onTerminate flushes and shuts down Segment's default instance, which the test build has no write
 * key for (Segment starts only with its remote feature on) and which Segment refuses to shut down.
 * The shadow below hands onTerminate one Segment client and lets those two calls through, so the
 * teardown reports only real failures.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class JalroviaAppStartTest {

    @Implements(Analytics::class)
    class SegmentShutdown {
        @Implementation
        protected fun flush() = Unit

        @Implementation
        protected fun shutdown() = Unit

        companion object {
            private var client: Analytics? = null

            @JvmStatic
            @Implementation
            fun with(context: android.content.Context): Analytics =
                client ?: Analytics.Builder(context, "teardown").build().also { client = it }
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServer()

    @Before
    fun grantInstallPermissions() {
        // Install-time permission the manifest declares; Segment's Analytics.with checks it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    }

    @Test
    fun applicationIsInjectedAndStarted() {
        assertTrue(app is JalroviaApp)

        val injected = JalroviaApp::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
        assertEquals(14, injected.size)
        injected.forEach { field ->
            field.isAccessible = true
            assertNotNull("${field.name} injected", field.get(app))
        }

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportingHandler)
        assertNotNull(RxJavaPlugins.getErrorHandler())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        val component = (app as JalroviaApp).generatedComponent() as DaggerAppComponent.SingletonC
        val presence = JalroviaApp::class.java.getDeclaredField("centerPresenceManager").apply { isAccessible = true }
        assertSame(component.centerPresenceManager(), presence.get(app))
    }

    /**
     * A new member who chose New Zealand by hand (the device is not detected as being in it) signs in
     * by email; the loading step falls back to New Zealand's default centre and onboarding goes on.
     */
    @Test
    fun aNewInstallChoosesItsRegionThenSignsInByEmail() {
        val onboarding = newInstallSignedIn("kiri.new@example.net")
        assertNotNull("the add-name step", awaitFragment(onboarding) { it is AddDetailsFragment && it.isResumed })
    }

    /**
     * A member whose onboarding is out of date (the stand-in's sam: onboarding v3.2, terms version 1 where New
     * Zealand's are 2, a review asked) signs in on a new install: the loading step asks for the new terms; once they
     * are accepted, onboarding has the name reviewed and the location step shown, then records the current onboarding
     * and opens the main screen.
     */
    @Test
    fun aMemberWhoseOnboardingIsOutOfDateAcceptsTheNewTermsAndGoesThroughTheStepsToTheMainScreen() {
        val onboarding = newInstallSignedIn("sam@example.co.nz")

        assertNotNull("the terms dialog", awaitFragment(onboarding) { it is TermsConditionsDialogFragment && it.isResumed })
        assertTrue(app.getString(R.string.new_terms_title) in shownWindows(onboarding).flatMap(::visibleTexts))
        assertTrue(shownWindows(onboarding).any { tap(it, app.getString(R.string.new_terms_cta_accept)) })
        standIn.logged("""POST /identity/api/v1/profile-status/termsandconditions -> 204\s+in \{"jalroviaPlus":2\}""")

        assertNotNull("the name review", awaitFragment(onboarding) { it is AddDetailsFragment && it.isResumed })
        assertTrue(visibleTexts(onboarding.window.decorView).containsAll(listOf("Sam", "Ngata")))
        assertTrue(tap(onboarding.window.decorView, app.getString(R.string.button_continue)))
        assertNotNull("the location step", awaitFragment(onboarding) { it is LocationEnablerFragment && it.isResumed })
        assertTrue(shadowOf(onboarding).clickMenuItem(R.id.action_skip))

        val main = StandInServer.await("the main screen") { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        standIn.logged("""POST /identity/api/v1/profile-status/onboarding -> 204\s+in \{"jalroviaPlus":"v4.0"\}""")
    }

    /** Viewing the new terms from the terms dialog leaves the dialog up, to be accepted on return. */
    @Test
    fun viewingTheNewTermsKeepsTheTermsDialogUp() {
        val onboarding = newInstallSignedIn("sam@example.co.nz")
        val terms = awaitFragment(onboarding) { it is TermsConditionsDialogFragment && it.isResumed } as TermsConditionsDialogFragment
        assertTrue(shownWindows(onboarding).any { tap(it, app.getString(R.string.new_terms_cta_view)) })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(terms.isAdded && terms.dialog!!.isShowing)
    }

    /**
     * The sign-in link the stand-in mails with the code, tapped while onboarding shows the code screen: the link
     * comes in through IntentForwardingActivity and the loading screen, whose code reaches the running onboarding
     * (one per task, so the system hands it the intent) and signs the new member in.
     */
    @Test
    fun theEmailedLinkSignsInFromTheCodeScreen() {
        val onboarding = newInstallToTheSignIn()
        typeIn(onboarding, "kiri.new@example.net")
        assertNotNull("the code screen", awaitFragment(onboarding) { it is EnterEmailCodeFragment && it.isResumed })
        val next = tappedWhileRunning(standIn.logged("""for kiri\.new@example\.net: code \d+\s+\(link: (\S+)\)""").groupValues[1])
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        val launchMode = app.packageManager.getActivityInfo(next.component!!, 0).launchMode
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(onboarding, next)
        assertNotNull("the add-name step", awaitFragment(onboarding) { it is AddDetailsFragment && it.isResumed })
    }

    /** An emailed sign-in link opened over the app on a new install: the loading screen hands its code to onboarding and closes. */
    @Test
    fun theLoadingScreenClosesOnceItHandsTheEmailedCodeToOnboarding() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jalrovia.example/membership/passwordless_verify?code=123456"))
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, link)
        shadowOf(loading.get()).setIsTaskRoot(false)
        loading.setup()
        val next = awaitNextActivity()
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
        assertEquals("123456", next?.getStringExtra("ARGS_EMAIL_CODE"))
        assertTrue(loading.get().isFinishing)
    }

    /**
     * A link tapped while the main screen runs (the stand-in's invitation for jordan): the loading screen over it hands
     * the link to main, one per task, so the running main screen takes it (onNewIntent) and opens the invitation.
     */
    @Test
    fun aLinkTappedWhileTheMainScreenRunsOpensInIt() {
        standIn.signInToApp("jordan@example.com")
        val main = standIn.startMain()
        val next = tappedWhileRunning("https://www.mall.example/parking/vehicle-shares/shr-8a0f22")
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(next.component!!, 0).launchMode)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next)
        assertEquals(AcceptInviteSharePlateActivity::class.java.name, awaitNextActivity()?.component?.className)
    }

    /**
     * [link] tapped while the app runs: IntentForwardingActivity, then the loading screen, which opens over the app in its
     * task, so it is not the task's root; the activity the loading screen starts.
     */
    private fun tappedWhileRunning(link: String): Intent {
        Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, awaitNextActivity())
        shadowOf(loading.get()).setIsTaskRoot(false)
        loading.setup()
        return awaitNextActivity()!!
    }

    /** [newInstallToTheSignIn], then [email] and the code the stand-in mails for it, typed as the user does. */
    private fun newInstallSignedIn(email: String): OnboardingActivity {
        val onboarding = newInstallToTheSignIn()
        typeIn(onboarding, email)
        assertNotNull("the code screen", awaitFragment(onboarding) { it is EnterEmailCodeFragment && it.isResumed })
        typeIn(onboarding, standIn.logged("""passwordless \S+ for \Q$email\E: code (\d+)""").groupValues[1])
        return onboarding
    }

    /** From the launcher on a new install: the region (New Zealand), then the sign-in choice's email screen. */
    private fun newInstallToTheSignIn(): OnboardingActivity {
        restartComposeDispatch()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val next = awaitNextActivity()
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        // Without a SIM the region is not detected: the user chooses it, and the sign-in choice follows.
        assertNotNull("the region step", awaitFragment(onboarding) { it is RegionSelectionFragment && it.isResumed })
        assertTrue(tap(onboarding.window.decorView, "New Zealand"))
        assertNotNull("the sign-in choice", awaitFragment(onboarding) { it is WelcomeFragment && it.isResumed })
        val component = (app as JalroviaApp).generatedComponent() as DaggerAppComponent.SingletonC
        assertEquals(Region.NewZealand, component.regionSelectionManager().selectedRegion)
        assertTrue("Not in New Zealand?" in visibleTexts(onboarding.window.decorView))

        assertTrue(tap(onboarding.window.decorView, "Continue with email"))
        val signIn = awaitFragment(onboarding) { it is EnterEmailFragment }
        assertNotNull("the sign-in screen is shown", signIn)
        assertTrue(signIn!!.isResumed)
        return onboarding
    }

    /** The email sign-in screen asks for a secure window, so it cannot be captured while it is shown. */
    @Test
    fun theSignInScreenIsSecureWhileShown() {
        val onboarding = newInstallToTheSignIn()
        assertTrue(onboarding.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    /** Types [text] into the empty text field shown by [activity] and presses its enabled button, as a user signs in. */
    private fun typeIn(activity: Activity, text: String) {
        shownViews(activity.window.decorView).filterIsInstance<EditText>().first { it.text.isNullOrEmpty() }.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
        shownViews(activity.window.decorView).filterIsInstance<Button>().first { it.isEnabled }.performClick()
    }

    @Test
    fun signedInUserIsSentToTheMainScreenWithItsDrawer() = signedIn { main ->
        val drawer = main.findViewById<NavigationView>(R.id.navView)!!
        assertTrue("the drawer has the menus", drawer.menu.size() > 0)
    }

    @Test
    fun theAppBarSearchFiltersTheStoresScreen() = signedIn { main ->
        main.navController.navigate(R.id.stores_nav_graph)
        StandInServer.waitFor("the centre's categories") { "All stores" in visibleTexts(main.window.decorView) }
        val search = main.findViewById<EditText>(R.id.edtSearch)!!
        search.setText("pages")
        StandInServer.waitFor("the search results") {
            visibleTexts(main.window.decorView).let { "Pages & Co" in it && "All stores" !in it }
        }
        // A query that finds nothing says so; an empty query brings the categories back.
        search.setText("zzz")
        val none = app.getString(R.string.empty_search_results_title, "zzz")
        StandInServer.waitFor("the empty result") {
            visibleTexts(main.window.decorView).let { none in it && "Pages & Co" !in it }
        }
        search.setText("")
        StandInServer.waitFor("the categories") {
            visibleTexts(main.window.decorView).let { "All stores" in it && none !in it }
        }
    }

    @Test
    fun aCentreChangeKeepsOneDividerUnderTheStoreRows() {
        val component = standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        main.navController.navigate(R.id.stores_nav_graph)
        StandInServer.waitFor("the centre's categories") { "All stores" in visibleTexts(main.window.decorView) }

        component.appEventPublisher().publish(AppEvent.CENTER_CHANGED)
        shadowOf(Looper.getMainLooper()).idle()
        StandInServer.waitFor("the reloaded categories") { "All stores" in visibleTexts(main.window.decorView) }
        assertEquals(1, main.findViewById<RecyclerView>(R.id.categoriesRecyclerView)!!.itemDecorationCount)
    }

    /** Signs a user in through the stand-in (region first, as onboarding does) and runs [block] on the main screen LoadingActivity opens. */
    private fun signedIn(block: (MainActivity) -> Unit) {
        standIn.signInToApp("alex@example.com")
        val main = standIn.startMain()
        shadowOf(Looper.getMainLooper()).idle()
        block(main)
    }

    private fun awaitNextActivity(): Intent? {
        repeat(WAIT_STEPS) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(WAIT_STEP_MS)
        }
        return null
    }

    private companion object {
        const val WAIT_STEPS = 100
        const val WAIT_STEP_MS = 100L
    }
}
