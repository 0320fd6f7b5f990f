package com.brarelix.jalrovia.location.permission.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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
 * says so and asks for no permission. On a device with Play services (faked below), the first run
 * asks for the location permissions; once refused, the next run sends the user to the app's page
 * in Settings.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class LocationPermissionEnablerTest {

    @Test
    fun withoutPlayServicesTheFlowAsksNothing() {
        val app = RuntimeEnvironment.getApplication()
        val activity = startFlow()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val hosted = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(hosted.any { it is LocationPermissionEnablerFragment })
        assertEquals(app.getString(R.string.location_require_play_services), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertFalse(activity.isFinishing)
    }

    /** The device's Google Play services, present and up to date. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        protected fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Test
    @Config(shadows = [PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun theFlowAsksFirstAndOnceRefusedOpensTheAppSettings() {
        val app = RuntimeEnvironment.getApplication()
        fun start() = startFlow().also { shadowOf(android.os.Looper.getMainLooper()).idle() }

        val first = start()
        val request = shadowOf(first).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().toString(),
            Manifest.permission.ACCESS_COARSE_LOCATION in request.requestedPermissions)

        // Refused, and the system no longer offers to ask: the next run opens the app's settings page.
        val settings = shadowOf(start()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    @Config(shadows = [PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun theFlowWaitsForTheAnswerAndARefusalEndsIt() {
        val activity = startFlow()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in request.requestedPermissions)
        // Asked and not yet answered: the flow stays open.
        assertFalse(activity.isFinishing)

        // Refused: the flow ends.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    companion object {
        /** The flow's activity from its intent (not precise), set up. */
        internal fun startFlow(): LocationPermissionEnablerActivity {
            val controller = Robolectric.buildActivity(
                LocationPermissionEnablerActivity::class.java,
                LocationPermissionEnablerActivity.createIntent(RuntimeEnvironment.getApplication(), isPrecise = false)
            )
            // The manifest names no theme yet; the screen's layouts need an AppCompat one.
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            return controller.setup().get()
        }
    }
}
