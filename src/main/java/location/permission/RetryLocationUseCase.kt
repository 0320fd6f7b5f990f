/*
 * Asks LocationManager2 to check the location settings, handing it a callback for resolving them,
 * and turns the outcome into a Single of Boolean for the use-case base class. The doFinally clears
 * the manager after each run ends, whether it succeeded, failed or was disposed.
 */
package location.permission

import androidx.fragment.app.FragmentActivity
import app.location.LocationManager2
import app.media.ResolutionCallback
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class RetryLocationUseCase(
    private val locationManager: LocationManager2,
    schedulers: SchedulerProvider
) : SingleUseCase<RetryLocationUseCase.Input, Boolean>(schedulers) {

    data class Input(
        val activity: FragmentActivity,
        val retryLocationEnableRequest: ResolutionCallback
    )

    override fun execute(params: Input): Single<Boolean> {
        return params
            .run {
                locationManager.checkLocationSettings(activity, retryLocationEnableRequest, true)
                    .toSingleDefault(true)
                    .onErrorReturnItem(false)
            }.doFinally {
            releaseLocation()
        }
    }

    private fun releaseLocation() {
        locationManager.clear()
    }
}
