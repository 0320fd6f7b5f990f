/*
 * Checks OnboardingNavigator.showStep against the real onboarding_nav_graph. A NavHostController
 * is given two recording navigators that replace the fragment and dialog navigators. These only
 * push the requested back-stack entries onto their state, so the current destination and its
 * argument bundle show where showStep went and what it passed, without creating any fragment.
 * setUp rebuilds the controller before every test, starting at the graph's start destination.
 * show() sends every event through showStep with a finish callback that stores its flag in
 * finished.
 */
package com.brarelix.jalrovia.app.onboarding

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.brarelix.jalrovia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The onboarding steps through OnboardingNavigator over the app's onboarding_nav_graph, from the
 * loading step to the sign-in screens. The fragment and dialog destinations are recorded instead of
 * shown, so only the graph and the navigator's choices are exercised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingNavigatorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var navController: NavHostController
    /**
     * Stays null until showStep calls the finish callback. The Skip step asserts it is still null.
     */
    private var finished: Boolean? = null

    @Navigator.Name("fragment")
    private class RecordingFragmentNavigator : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
            // Entries are only pushed, never shown. The popBackStack call in the first test pops
            // this same state.
            entries.forEach { state.push(it) }
        }
    }

    @Navigator.Name("dialog")
    private class RecordingDialogNavigator : Navigator<DialogFragmentNavigator.Destination>() {
        override fun createDestination() = DialogFragmentNavigator.Destination(this)
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
            entries.forEach { state.push(it) }
        }
    }

    @Before
    fun setUp() {
        // Both navigators must be added before setGraph, because inflating the graph looks up each
        // destination's navigator by name and fails if it is missing.
        navController = NavHostController(context).apply {
            navigatorProvider.addNavigator(RecordingFragmentNavigator())
            navigatorProvider.addNavigator(RecordingDialogNavigator())
            setGraph(R.navigation.onboarding_nav_graph)
        }
    }

    private fun show(step: OnboardingEvent) = OnboardingNavigator.showStep(navController, step) { finished = it }

    /**
     * The !! makes a missing destination, back-stack entry or argument bundle fail the test
     * immediately.
     */
    private val current get() = navController.currentDestination!!.id
    private val args: Bundle get() = navController.currentBackStackEntry!!.arguments!!

    @Test
    fun walksFromLoadingThroughRegionToEmailCodeSignIn() {
        assertEquals(R.id.loadingFragment, current)

        show(OnboardingEvent.RegionSelection(autoPredict = true, showUI = false))
        assertEquals(R.id.regionSelectionFragment, current)
        assertEquals(true, args.getBoolean("autoPredict"))
        assertEquals(false, args.getBoolean("showUI"))

        // Dismiss opens the sign-in graph at its first screen, the email entry.
        show(OnboardingEvent.Dismiss)
        assertEquals(R.id.enterEmailFragment, current)

        show(OnboardingEvent.EnterEmailCode("ann@example.com"))
        assertEquals(R.id.enterEmailCodeFragment, current)
        assertEquals("ann@example.com", args.getString("email"))

        // Back on the email screen, the V2 event opens the four-box code screen instead.
        navController.popBackStack()
        // Both code screens are reached from the same email screen, so only the event type picks
        // the destination.
        show(OnboardingEvent.EnterEmailCodeV2("ann@example.com"))
        assertEquals(R.id.enterEmailCodeFragmentV2, current)
        assertEquals("ann@example.com", args.getString("email"))
    }

    @Test
    fun laterStepsCarryTheirArgumentsAndCompleteEndsTheFlow() {
        // This starts from a new controller still at the loading destination.
        show(OnboardingEvent.AddDetails("Ann", null))
        assertEquals(R.id.addDetailsFragment, current)
        assertEquals("Ann", args.getString("firstName"))
        assertNull(args.getString("lastName"))

        show(OnboardingEvent.ParkPlusMigration(setOf("ABC123")))
        assertEquals(R.id.parkPlusProfileFragment, current)
        // The Set of plates comes through as a string array argument.
        assertEquals(listOf("ABC123"), args.getStringArray("plates")!!.toList())

        show(OnboardingEvent.ChoosePrimaryCenter(isLocationEnabled = true))
        assertEquals(R.id.preferredCenterFragment, current)
        assertEquals(true, args.getBoolean("isLocationEnabled"))

        // Skip stays where it is; Complete hands the first-time flag to the caller.
        show(OnboardingEvent.Skip)
        // Skip leaves the destination unchanged and does not call the finish callback.
        assertEquals(R.id.preferredCenterFragment, current)
        assertNull(finished)
        show(OnboardingEvent.Complete(isFirstTimeUser = true))
        assertEquals(true, finished)

        show(OnboardingEvent.Cancel)
        // Cancel still navigates after Complete has reported, landing on the welcome screen.
        assertEquals(R.id.welcomeFragment, current)
    }
}
