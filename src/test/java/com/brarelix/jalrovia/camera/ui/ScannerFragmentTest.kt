package com.brarelix.jalrovia.camera.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import com.journeyapps.barcodescanner.CameraPreview
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.brarelix.jalrovia.app.HostRunner
import com.brarelix.jalrovia.camera.R
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.app.ComponentApp
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The QR scanner (scanner_nav_graph's start) in a Hilt host with the app's component and the camera
 * permission granted. A decoded code is handed to the scanner's own callback: a link to a host the
 * app doesn't open shows the error screen and returns nothing; a promotion link is returned as the
 * scanner's result. Without the permission the scanner goes to the camera-access screen, whose
 * button opens the app's settings page and which returns to the scanner once the permission is on.
 * On a phone with a flash the torch button turns the camera's torch on and off.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class ScannerFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Navigator.Name("fragment")
    private class RecordingFragmentNavigator : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
            entries.forEach { state.push(it) }
        }
    }

    private fun host(): Triple<Activity, ScannerFragment, NavHostController> = host(ScannerFragment())

    private lateinit var activityController: org.robolectric.android.controller.ActivityController<*>

    private fun <F : androidx.fragment.app.Fragment> host(fragment: F, route: Int? = null): Triple<Activity, F, NavHostController> {
        val controller = Robolectric.buildActivity(
            LocationPermissionEnablerActivity::class.java,
            LocationPermissionEnablerActivity.createIntent(app, isPrecise = false)
        )
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activityController = controller
        val activity = controller.setup().get()
        val navController = NavHostController(app).apply {
            navigatorProvider.addNavigator(RecordingFragmentNavigator())
            setGraph(R.navigation.scanner_nav_graph)
            route?.let { navigate(it) }
        }
        // The scanner graph is hosted by the test's controller, not the host activity's own graph.
        activity.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(null)
            .add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), navController)
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(activity, fragment, navController)
    }

    @Test
    fun aRefusedLinkShowsTheErrorAndAPromotionLinkIsReturned() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment, _) = host()
        var returned: Bundle? = null
        fragment.parentFragmentManager.setFragmentResultListener("scannerRequestKey", activity as FragmentActivity) { _, bundle ->
            returned = bundle
        }

        scan(fragment, "https://elsewhere.example/promo/42")
        assertEquals(ResultActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        assertNull(returned)

        scan(fragment, "https://deeplinks.example/promo/42")
        assertEquals(Activity.RESULT_OK, returned!!.getInt("scannerResult"))
        assertEquals("https://deeplinks.example/promo/42", returned!!.getString("scannedData"))
    }

    @Test
    fun withoutTheCameraPermissionTheCameraAccessScreenOpens() {
        val (activity, _, navController) = host()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cameraAccessFragment, navController.currentDestination?.id)
    }

    @Test
    fun cameraAccessScreenOpensTheAppSettingsAndReturnsOnceGranted() {
        val (activity, fragment, navController) = host(CameraAccessFragment(), R.id.cameraAccessFragment)
        assertEquals(R.id.cameraAccessFragment, navController.currentDestination?.id)

        fragment.requireView().findViewById<android.view.View>(R.id.open_button)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // Back from the settings page with the permission granted: the scanner is shown again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activityController.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.scannerFragment, navController.currentDestination?.id)
    }

    @Test
    fun theTorchButtonTurnsTheCamerasTorchOnAndOff() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val (_, fragment, _) = host()
        val button = fragment.requireView().findViewById<ImageView>(R.id.torchButton)!!
        val barcodeView: BarcodeView = fragment.requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeView)!!.barcodeView
        val torch = CameraPreview::class.java.getDeclaredField("torchOn").apply { isAccessible = true }

        button.performClick()
        assertTrue(torch.getBoolean(barcodeView))
        assertEquals(R.drawable.torch_on, shadowOf(button.drawable).createdFromResId)

        // The button ignores a second tap within half a second.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        button.performClick()
        assertFalse(torch.getBoolean(barcodeView))
        assertEquals(R.drawable.torch_off, shadowOf(button.drawable).createdFromResId)
    }
}

/** A code the scanner's camera decoded: handed to the scanner's own callback. */
internal fun scan(fragment: ScannerFragment, text: String) {
    val barcodeView: BarcodeView = fragment.requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeView)!!.barcodeView
    val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
    val callback = field.get(barcodeView) as BarcodeCallback
    callback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
    shadowOf(Looper.getMainLooper()).idle()
}
