/*
 * Checks LocationPermissions.permissionState and isPermissionGranted against the permissions
 * Robolectric's shadow application has granted, then RetryLocationUseCase against a hand-built
 * LocationManager2. The first test adds grants step by step on one activity, so each assertion
 * depends on the grants made before it. The second test flips settingsOk between two executions
 * and counts clear() calls. Trampoline schedulers let blockingGet return on the test thread.
 */
package app.location

import android.Manifest
import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.media.ResolutionCallback
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.location.PermissionState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import location.permission.RetryLocationUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationPermissionFlowTest {

    /**
     * A FragmentActivity taken through its lifecycle by Robolectric. It is the permission context
     * in the first test and owns the activity-result registry in the second.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun permissionStateFollowsTheGrantsAndTheRequestHistory() {
        // Nothing granted: an update request with no rationale to show means "never ask again".
        assertEquals(PermissionState.NEVER, LocationPermissions.permissionState(activity, true, true, false))
        // Only the first flag differs from the NEVER case above; with it false, the same empty
        // grants read as DENIED.
        assertEquals(PermissionState.DENIED, LocationPermissions.permissionState(activity, false, true, false))

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // With only coarse granted and the second flag false, the state reports coarse access with
        // location off.
        assertEquals(PermissionState.GRANTED_COARSE_WITH_LOCATION_OFF, LocationPermissions.permissionState(activity, false, false, false))
        // Precise wanted but the system will not ask again for it.
        assertEquals(PermissionState.REQUEST_PRECISE_DISABLED, LocationPermissions.permissionState(activity, false, true, true))

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once fine is also granted, the arguments that gave REQUEST_PRECISE_DISABLED give
        // GRANTED.
        assertEquals(PermissionState.GRANTED, LocationPermissions.permissionState(activity, false, true, true))
        // Coarse and fine grants satisfy the foreground check.
        assertEquals(true, LocationPermissions.isPermissionGranted(activity, checkBackgroundPermission = false))
        // Asking for background as well fails, because only coarse and fine were granted.
        assertEquals(false, LocationPermissions.isPermissionGranted(activity, checkBackgroundPermission = true))
    }

    @Test
    fun retryAnswersWhetherTheSettingsAreResolvedAndAlwaysReleases() {
        // clear() calls are counted to show that the use case releases the manager after each
        // execution, whether it fails or succeeds.
        var cleared = 0
        var settingsOk = false
        // Only checkLocationSettings and clear take part here. The permission checks answer false,
        // and the location streams never emit.
        val manager = object : LocationManager2 {
            override fun checkLocationSettings(activity: FragmentActivity, callback: ResolutionCallback?, promptResolution: Boolean) =
                if (settingsOk) Completable.complete() else Completable.error(RuntimeException("Check location settings failed"))
            override fun checkCoarseLocationPermission(activity: FragmentActivity) = Single.just(false)
            override fun checkLocationPermissions(activity: FragmentActivity) = Single.just(false)
            override fun getCurrentLocation(activity: FragmentActivity): Single<Location> = Single.never()
            override fun getCurrentAddress(activity: FragmentActivity): Single<LocationLookupResult> = Single.never()
            override fun observeLocation(activity: FragmentActivity): Observable<Location> = Observable.never()
            override fun clear() { cleared++ }
        }
        val schedulers = object : SchedulerProvider {
            override fun getIoScheduler() = Schedulers.trampoline()
            override fun getMainScheduler() = Schedulers.trampoline()
        }
        val useCase = RetryLocationUseCase(manager, schedulers)
        // A launcher for intent-sender results that the Input carries; its result callback does
        // nothing.
        val launcher = activity.activityResultRegistry.register(
            "settings", androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()
        ) {}

        // A failed settings check becomes false rather than an error, so blockingGet returns
        // instead of throwing.
        assertEquals(false, useCase.execute(RetryLocationUseCase.Input(activity, launcher)).blockingGet())
        settingsOk = true
        // Once the check completes, the same input yields true.
        assertEquals(true, useCase.execute(RetryLocationUseCase.Input(activity, launcher)).blockingGet())
        // One clear() per execution: it ran on the failing path as well as on the succeeding one.
        assertEquals(2, cleared)
    }
}
