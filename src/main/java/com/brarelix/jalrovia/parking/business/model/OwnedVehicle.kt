/*
 * Models a vehicle the user owns, with its share list. from returns null when the response's plate
 * data is absent or incomplete, and uses an empty list when shares are null.
 */
package com.brarelix.jalrovia.parking.business.model

import com.brarelix.jalrovia.parking.api.model.Share
import com.brarelix.jalrovia.parking.api.model.VehicleResponse

class OwnedVehicle(
    info: PlateInfo,
    val shares: List<Share>
) : Vehicle(info) {
    companion object {
        fun from(response: VehicleResponse): Vehicle? {
            return if (response.plateInfo == null) null
            else {
                PlateInfo.from(response.plateInfo)?.let {
                    OwnedVehicle(
                        info = it,
                        shares = response.shares ?: listOf()
                    )
                }
            }
        }
    }
}
