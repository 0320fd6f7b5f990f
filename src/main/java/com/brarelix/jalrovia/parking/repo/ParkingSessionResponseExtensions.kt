/*
 * Decides which vehicle sources are acceptable, and accepts SHARED only when there is a profile
 * match. It also maps a vehicle model to the source it represents.
 */
package com.brarelix.jalrovia.parking.repo

import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.business.model.SharedVehicle
import com.brarelix.jalrovia.parking.business.model.Vehicle

val validVehicleSources =
    setOf(VehicleSource.NONE, VehicleSource.ACCOUNT, VehicleSource.VALET)

fun VehicleSource.isValidWithNoProfileMatch(): Boolean = this in validVehicleSources
fun VehicleSource.isValidWithProfileMatch(): Boolean =
    isValidWithNoProfileMatch() || this == VehicleSource.SHARED

/**
 * The when has no else branch, so OwnedVehicle and SharedVehicle together must cover every
 * Vehicle, giving ACCOUNT or SHARED and never NONE or VALET.
 */
fun Vehicle.toSource(): VehicleSource = when (this) {
    is OwnedVehicle -> VehicleSource.ACCOUNT
    is SharedVehicle -> VehicleSource.SHARED
}
