/*
 * Runs the location-permission check for an activity as a single-result use case that emits
 * whether the check succeeded.
 */
package com.brarelix.jalrovia.parking.viewmodel

import androidx.fragment.app.FragmentActivity
import app.location.LocationManager2
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

/**
 * A [SingleUseCase] encapsulating the request for access to current location with a [LocationManager].
 */
class ParkingLocationPermissionUseCase(
    private val locationManager: LocationManager2,
    schedulers: SchedulerProvider
) : SingleUseCase<FragmentActivity, Boolean>(schedulers) {

    override fun execute(params: FragmentActivity): Single<Boolean> = locationManager.checkLocationPermissions(params)
        .doFinally {
            // doFinally runs after success, error or disposal, so the manager is cleared however
            // the check ends.
            locationManager.clear()
        }
}
