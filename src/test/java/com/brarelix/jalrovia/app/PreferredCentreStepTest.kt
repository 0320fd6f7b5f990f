package com.brarelix.jalrovia.app

import android.Manifest
import android.widget.Button
import android.widget.EditText
import com.brarelix.jalrovia.app.loading.LoadingActivity
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragment
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragment
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment
import com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The preferred-centre step from the app's start: a new user (the stand-in makes the account on the
 * first sign-in) is sent to onboarding, adds a name, skips the location step and reaches the
 * preferred-centre step, which without location lists the region's states and keeps Continue off
 * until a centre is chosen; the centre picked in a state's list is saved on the profile and the
 * main screen opens. With location granted, the device's fix (ParkingInsideTheCentreTest's shadow)
 * puts Harbourside among the suggestions.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class, ParkingInsideTheCentreTest.DeviceLocation::class],
    instrumentedPackages = ["com.segment.analytics", "com.google.android.gms.location"])
class PreferredCentreStepTest {

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServer()

    @Before
    fun grantInternet() = shadowOf(app).grantPermissions(Manifest.permission.INTERNET)

    /** From the app's start to onboarding; a new user also adds [name] there. */
    private fun onboarding(name: List<String>? = null): OnboardingActivity {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val next = StandInServer.await("onboarding") { shadowOf(app).nextStartedActivity }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        if (name == null) return onboarding
        val screen = onboarding.window.decorView
        assertNotNull("the add-name step", awaitFragment(onboarding) { it is AddDetailsFragment && it.isResumed })
        shownViews(screen).filterIsInstance<EditText>().zip(name) { field, part -> field.setText(part) }
        shownViews(screen).filterIsInstance<Button>().single().performClick()
        return onboarding
    }

    @Test
    fun aNewUserPicksACentreOfAStateAndReachesTheMainScreen() {
        val component = standIn.signInToApp("casey@example.com")
        val onboarding = onboarding(listOf("Casey", "Lee"))
        assertNotNull("the location step", awaitFragment(onboarding) { it is LocationEnablerFragment && it.isResumed })
        assertTrue(shadowOf(onboarding).clickMenuItem(R.id.action_skip))

        // Without location the step lists the region's states, and Continue waits for a centre.
        val state = StandInServer.await("the states") { label(onboarding, "New South Wales") }
        val continueButton = onboarding.findViewById<Button>(R.id.continueButton)!!
        assertFalse(continueButton.isEnabled)
        clickRow(state)
        val chooser = StandInServer.await("the state's centres") { shadowOf(app).nextStartedActivity }
        val picker = Robolectric.buildActivity(ChooseCenterActivity::class.java, chooser).setup().get()
        clickRow(StandInServer.await("the centre") { label(picker, "Jalrovia Harbourside") })
        StandInServer.waitFor("the centre chosen") { picker.isFinishing }
        shadowOf(onboarding).receiveResult(chooser, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        StandInServer.waitFor("the chosen centre shown") { label(onboarding, "Jalrovia Harbourside") != null }
        continueButton.performClick()
        val main = StandInServer.await("the main screen") { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        component.userProfileService().reset()
        assertEquals("harbourside", component.userProfileService().fetchAccountState().blockingGet().jalroviaPlus?.primaryCentre?.slug)
    }

    @Test
    fun withLocationGrantedTheStepSuggestsTheCentreTheDeviceIsAt() {
        standIn.signInToApp("casey@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        fixAt(-33.8712, 151.1985)
        val onboarding = onboarding(listOf("Casey", "Lee"))
        assertNotNull("Harbourside suggested", StandInServer.await("the suggestions") { label(onboarding, "Jalrovia Harbourside") })
    }

    /**
     * A new user whose plate (added through the app's parking repository) gave a Park+ profile at
     * a centre other than the region's default is asked to keep or delete it; keeping it accepts
     * the transition and onboarding goes on.
     */
    @Test
    fun aNewParkPlusUserKeepsTheProfileAndOnboardingGoesOn() {
        val onboarding = parkPlusStep()
        onboarding.findViewById<Button>(R.id.keepDetailsButton)!!.performClick()
        standIn.logged("""POST /identity/api/v1/jalrovia_plus/park-plus-transition/accept -> 204""")
        val main = StandInServer.await("the main screen") { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
    }

    /** Deleting the Park+ profile instead (confirmed in the alert) removes it, and onboarding asks for a preferred centre. */
    @Test
    fun aNewParkPlusUserDeletesTheProfileAndIsAskedForAPreferredCentre() {
        val onboarding = parkPlusStep()
        onboarding.findViewById<Button>(R.id.deleteDetailsButton)!!.performClick()
        assertTrue(shownWindows(onboarding).drop(1).any { tap(it, "Delete Park+ profile") })
        standIn.logged("""POST /identity/api/v1/jalrovia_plus/park-plus-transition/reject -> 204""")
        assertNotNull("the preferred-centre step", awaitFragment(onboarding) { it is PrimaryCenterFragment && it.isResumed })
    }

    /** A new user with a plate at Riverbend (not the region's default centre), signed in, from the app's start to the Park+ step. */
    private fun parkPlusStep(): OnboardingActivity {
        val component = standIn.signInToApp("casey@example.com")
        component.parkingRepository().requestAddNumberPlate("CAS123", RegisteredIn.AU(AusState.NSW), "riverbend").blockingAwait()
        val onboarding = onboarding()
        assertNotNull("the Park+ step", awaitFragment(onboarding) { it is ParkPlusProfileFragment && it.isResumed })
        return onboarding
    }
}
