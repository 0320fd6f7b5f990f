/*
 * Wraps the location manager's settings check in a single-use case that emits true when the check
 * completes and false when it errors, so subscribers never see a failure. However the Single ends,
 * the location manager is cleared afterwards.
 */
package app.location

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import androidx.fragment.app.FragmentActivity
import app.media.ResolutionCallback

class LocationEnableUseCase(
    private val locationManager: LocationManager2,
    schedulers: SchedulerProvider
) : SingleUseCase<LocationEnableUseCase.LocationEnableInput, Any>(schedulers) {

    override fun execute(params: LocationEnableInput) = enableLocation(params)

    /**
     * toSingleDefault turns completion of the settings check into true, and onErrorReturnItem maps
     * any error to false; doFinally then clears the manager on success, on error or on disposal.
     */
    fun enableLocation(params: LocationEnableInput): Single<Any> =
        locationManager
            .checkLocationSettings(
                params.activity,
                params.retryLocationEnableRequest,
                true
            )
            .toSingleDefault<Any>(true)
            .onErrorReturnItem(false)
            .doFinally { stopUpdates() }

    private fun stopUpdates() {
        locationManager.clear()
    }

    data class LocationEnableInput(
        val activity: FragmentActivity,
        val retryLocationEnableRequest: ResolutionCallback?
    )
}
