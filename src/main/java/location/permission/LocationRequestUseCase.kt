/*
 * Runs a location permission check through LocationManager2 as a Single of Boolean, choosing the
 * precise check or the coarse-only check from Input.requestPrecise. The doFinally clears the
 * manager once the Single succeeds, fails or is disposed, so every run ends by releasing it.
 */
package location.permission

import androidx.fragment.app.FragmentActivity
import app.location.LocationManager2
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class LocationRequestUseCase(
    private val locationManager: LocationManager2,
    schedulers: SchedulerProvider
) : SingleUseCase<LocationRequestUseCase.Input, Boolean>(schedulers) {

    data class Input(
        val activity: FragmentActivity,
        val requestPrecise: Boolean
    )

    override fun execute(params: Input): Single<Boolean> {
        return params
            .run {
                if (requestPrecise) locationManager.checkLocationPermissions(activity)
                else locationManager.checkCoarseLocationPermission(activity)
            }.doFinally {
                releaseLocation()
            }
    }

    private fun releaseLocation() {
        locationManager.clear()
    }
}
