/*
 * Drives a new install from LoadingActivity into OnboardingActivity, waits for the region step,
 * then navigates straight to genericFlowFragment through that fragment's NavController instead of
 * choosing a region. It checks that the selected region is Australia. It then walks the welcome
 * screen, the e-mail screen and back with the top-bar action. A second press of that action closes
 * the flow, and the region step must be resumed with no resumed GenericFlowFragment. Each wait
 * goes through StandInServer.waitFor or awaitFragment with a label and a condition on the visible
 * texts or hosted fragments.
 */
package com.brarelix.jalrovia.app

import android.Manifest
import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.brarelix.jalrovia.app.loading.LoadingActivity
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.onboarding.compose.GenericFlowFragment
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding graph's generic flow (genericFlowFragment) in the onboarding activity a new install reaches: it runs
 * in the Australian region, shows the welcome and the e-mail sign-in screens, and closing it hands its CANCEL result
 * to OnboardingViewModel, which goes back to the region step.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class GenericOnboardingFlowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFlowShowsItsScreensAndClosingItReturnsToTheRegionStep() {
        // Granted before LoadingActivity starts, as JalroviaAppStartTest does for the same Segment
        // shadow.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        var next: Intent? = null
        // LoadingActivity starts onboarding after setup returns; the started intent is taken from
        // the application's queue and reused to build onboarding, so it carries the same extras.
        StandInServer.waitFor("the onboarding activity") { next = shadowOf(app).nextStartedActivity; next != null }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        val region = awaitFragment(onboarding) { it is RegionSelectionFragment && it.isResumed }!!
        // No region is tapped; the Australia asserted below is the region in effect when the flow
        // opens without a choice.
        region.findNavController().navigate(R.id.genericFlowFragment)

        assertNotNull("the flow is shown", awaitFragment(onboarding) { it is GenericFlowFragment && it.isResumed })
        val component = (app as JalroviaApp).generatedComponent() as DaggerAppComponent.SingletonC
        assertEquals(Region.Australia, component.regionSelectionManager().selectedRegion)
        val root = onboarding.window.decorView
        StandInServer.waitFor("the welcome screen") { "Not in Australia?" in visibleTexts(root) }

        assertTrue(tap(root, "CONTINUE WITH EMAIL"))
        StandInServer.waitFor("the e-mail screen") { "Sign in or sign up" in visibleTexts(root) }
        // On the e-mail screen the top-bar action steps back one screen, to the welcome screen.
        tapTopBarAction(root)
        StandInServer.waitFor("the welcome screen again") { "Not in Australia?" in visibleTexts(root) }

        // On the welcome screen the same action closes the flow, which returns control to the
        // region step.
        tapTopBarAction(root)
        assertNotNull("the region step", awaitFragment(onboarding) { it is RegionSelectionFragment && it.isResumed })
        // With steps = 1 the lookup gets a single check; null means the flow is no longer resumed
        // once the region step is.
        assertNull(awaitFragment(onboarding, steps = 1) { it is GenericFlowFragment && it.isResumed })
    }
}
