package com.brarelix.jalrovia.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragment
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragmentArgs
import com.brarelix.jalrovia.promos.ui.location.LocationRationaleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The stand-in's coffee quiz asks for the member in the centre. Opened on the main screen as the app
 * opens a promotion link (the promos graph with the loading screen's arguments), the loading screen
 * finds no location permission and shows the location rationale; the member denies the system's
 * request there and the screen offers the app's settings; once allowed (location on, the device
 * inside Harbourside) the in-centre check passes and, the stand-in asking for the phone number, the competition's
 * entry follows.
 */
@RunWith(HostRunner::class)
@Config(
    application = ComponentApp::class,
    shadows = [ParkingInsideTheCentreTest.DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"]
)
class PromoLocationScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandInServer().apply { start() }

    @After
    fun stopStandIn() = standIn.stop()

    private fun FragmentActivity.hosted() =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aDeniedPermissionStaysOnTheRationaleAndAnAllowedMemberInsideGoesOnToTheEntry() {
        val component = (app as ComponentApp).generatedComponent() as DaggerAppComponent.SingletonC
        component.regionSelectionManager().saveRegion(Region.Australia)
        loadRemoteFeatures(component)
        standIn.signIn(component, "alex@example.com")
        fixAt(-33.8712, 151.1985)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navController.navigate(
            R.id.promos_nav_graph,
            PromosLoadingFragmentArgs("off-comp", "harbourside", 0, 0, "DEEP_LINK", "", "", "").toBundle()
        )
        StandInServer.waitFor("the location rationale") {
            main.hosted().any { it is LocationRationaleFragment && it.view != null }
        }
        val rationale = main.hosted().filterIsInstance<LocationRationaleFragment>().single().requireView()

        // The member denies the system's request: the screen stays and points to the app's settings.
        rationale.findViewById<View>(R.id.requestPermissionButton)!!.performClick()
        idle()
        val request = shadowOf(main).lastRequestedPermission!!
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        main.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        StandInServer.waitFor("the settings offer") { "Settings" in visibleTexts(main.window.decorView) }
        assertTrue(main.hosted().any { it is LocationRationaleFragment })

        // Allowed on a second tap (the debounce lets taps half a second apart through): inside the centre.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        Thread.sleep(600)
        rationale.findViewById<View>(R.id.requestPermissionButton)!!.performClick()
        StandInServer.waitFor("the competition's entry") {
            main.hosted().any { it is RedeemablePromotionEntryFragment && it.view != null }
        }
        assertEquals(R.id.redeemablePromotionEntryFragment, main.navController.currentDestination?.id)
    }
}
