package com.brarelix.jalrovia.app

import android.app.Activity
import android.app.Application
import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * A promotion that needs the member in the centre, through the promo screens' shared model as the
 * app's component makes it: without the location permission the loading screen's precise-location
 * step answers no, which sends the member to the location rationale; once the rationale's
 * permission is granted, the in-centre check compares the device's fix with the centre's boundary
 * from the stand-in server: a fix inside Harbourside is in the centre, one across the city is not
 * (the loading and rationale screens then show the not-in-centre result).
 *
 * The device's position comes from the shadow below: the fused location client the app asks for
 * answers the fix the test sets, as the device's location service would, and its settings client
 * answers that location is on.
 */
@RunWith(HostRunner::class)
@Config(
    application = Application::class,
    shadows = [PromoLocationTest.DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"]
)
class PromoLocationTest {

    @Implements(LocationServices::class)
    class DeviceLocation {
        companion object {
            var fix: Location? = null

            private val client = Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
            ) { proxy, method, args ->
                when (method.name) {
                    "getCurrentLocation" -> Tasks.forResult(fix)
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "device location"
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient

            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client

            /** The device's location setting is on: the settings check passes. */
            private val settings = Proxy.newProxyInstance(
                SettingsClient::class.java.classLoader, arrayOf(SettingsClient::class.java)
            ) { proxy, method, args ->
                when (method.name) {
                    "checkLocationSettings" -> Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "device settings"
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as SettingsClient

            @JvmStatic
            @Implementation
            fun getSettingsClient(activity: Activity): SettingsClient = settings
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandInServer().apply { start() }

    @After
    fun stopStandIn() = standIn.stop()

    private fun at(latitude: Double, longitude: Double) = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 10f
    }

    @Test
    fun theInCentreCheckComparesTheDeviceWithTheCentresBoundary() {
        val component = DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(app)).build() as DaggerAppComponent.SingletonC
        component.regionSelectionManager().saveRegion(Region.Australia)
        standIn.signIn(component, "alex@example.com")
        val viewModels = DaggerAppComponent.ViewModelC(component, null, SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
        val promo = viewModels.getValue(PromoDetailViewModel::class.java).get() as PromoDetailViewModel
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val precise = mutableListOf<Boolean>()
        promo.preciseLocationLiveData.observeForever { precise += it.peekContent() }
        val inside = mutableListOf<Boolean>()
        promo.presenceLiveData.observeForever { inside += it.peekContent() }

        // No location permission yet: the loading screen's step answers no (its route to the rationale).
        promo.checkPreciseLocation(activity)
        StandInServer.waitFor("the precise-location step") { precise.isNotEmpty() }
        assertEquals(listOf(false), precise)

        org.robolectric.Shadows.shadowOf(app).grantPermissions(
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        DeviceLocation.fix = at(-33.8712, 151.1985)
        promo.checkCenterPresence(activity, "harbourside")
        StandInServer.waitFor("the in-centre check") { inside.isNotEmpty() }
        assertEquals(listOf(true), inside)

        DeviceLocation.fix = at(-33.8915, 151.2767)
        promo.checkCenterPresence(activity, "harbourside")
        StandInServer.waitFor("the second check", 30_000) { inside.size == 2 }
        assertEquals(listOf(true, false), inside)
    }
}
