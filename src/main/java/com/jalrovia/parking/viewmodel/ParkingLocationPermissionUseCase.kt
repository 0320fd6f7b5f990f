/*
 * Asks locationModel whether location permission is granted for the given c and emits the answer
 * as a Boolean observable. A lambda that calls locationModel.onClear is passed to s on that
 * observable.
 */
package com.jalrovia.parking.viewmodel

import androidx.fragment.app.c
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.location.model.LocationModel
import io.reactivex.Observable

class ParkingLocationPermissionUseCase(
    private val locationModel: LocationModel,
    schedulers: Schedulers
) : UseCase<c, Boolean>(schedulers) {

    override fun observable(params: c): Observable<Boolean> =
        locationModel.isLocationPermissionGranted(params).toObservable()
            .s { locationModel.onClear() }
}
