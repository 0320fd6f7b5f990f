package com.brarelix.jalrovia.app

import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A promotion that needs the member in the centre, through the promo screens' shared model as the
 * app's component makes it: without the location permission the loading screen's precise-location
 * step answers no, which sends the member to the location rationale; once the rationale's
 * permission is granted, the in-centre check compares the device's fix with the centre's boundary
 * from the stand-in server: a fix inside Harbourside is in the centre, one across the city is not
 * (the loading and rationale screens then show the not-in-centre result).
 *
 * The device's position comes from ParkingInsideTheCentreTest's shadow: the fused location client
 * the app asks for answers the device's last fix, which the test sets, and its settings client
 * answers that location is on.
 */
@RunWith(HostRunner::class)
@Config(
    application = Application::class,
    shadows = [ParkingInsideTheCentreTest.DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"]
)
class PromoLocationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandInServer().apply { start() }

    @After
    fun stopStandIn() = standIn.stop()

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
        fixAt(-33.8712, 151.1985)
        promo.checkCenterPresence(activity, "harbourside")
        StandInServer.waitFor("the in-centre check") { inside.isNotEmpty() }
        assertEquals(listOf(true), inside)

        fixAt(-33.8915, 151.2767)
        promo.checkCenterPresence(activity, "harbourside")
        StandInServer.waitFor("the second check", 30_000) { inside.size == 2 }
        assertEquals(listOf(true, false), inside)
    }
}

/** The device's GPS fix at [latitude], [longitude], as Robolectric's location manager reports it. */
internal fun fixAt(latitude: Double, longitude: Double) =
    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        })
