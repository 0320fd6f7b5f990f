/*
 * Runs the location manager's permission check for an activity as a single-use case and widens its
 * result to Any to fit the use-case type. Errors from the check pass through unchanged, and the
 * manager is cleared when the Single terminates.
 */
package app.location

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import androidx.fragment.app.FragmentActivity

class LocationRequestUseCase(
    private val locationManager: LocationManager2,
    schedulers: SchedulerProvider
) : SingleUseCase<LocationRequestUseCase.LocationRequestInput, Any>(schedulers) {

    override fun execute(params: LocationRequestInput) = requestLocation(params)

    fun requestLocation(params: LocationRequestInput): Single<Any> =
        locationManager
            .checkLocationPermissions(params.activity)
            .map<Any> { it }
            // ensure we always stop location updates once the request terminates
            .doFinally { stopUpdates() }

    private fun stopUpdates() {
        locationManager.clear()
    }

    data class LocationRequestInput(
        val activity: FragmentActivity
    )
}
