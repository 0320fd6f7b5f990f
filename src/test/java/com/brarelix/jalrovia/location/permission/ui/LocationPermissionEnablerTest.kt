package com.brarelix.jalrovia.location.permission.ui

import com.brarelix.jalrovia.app.ComponentApp
import com.brarelix.jalrovia.app.HostRunner
import com.brarelix.jalrovia.location.permission.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The location permission flow from its intent: LocationPermissionEnablerActivity hosts
 * LocationPermissionEnablerFragment through location_permission_enabler_nav_graph, with the view
 * models from the app's component. Robolectric's device has no Google Play services, so the flow
 * says so and asks for no permission.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class LocationPermissionEnablerTest {

    @Test
    fun withoutPlayServicesTheFlowAsksNothing() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            LocationPermissionEnablerActivity::class.java,
            LocationPermissionEnablerActivity.createIntent(app, isPrecise = false)
        )
        val activity = controller.setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val hosted = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(hosted.any { it is LocationPermissionEnablerFragment })
        assertEquals(app.getString(R.string.location_require_play_services), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertFalse(activity.isFinishing)
    }
}
