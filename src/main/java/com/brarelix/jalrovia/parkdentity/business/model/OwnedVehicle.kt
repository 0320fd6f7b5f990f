/*
 * Builds an owned vehicle from an API response, keeping the list of shares that go with it.
 */
package com.brarelix.jalrovia.parkdentity.business.model

import com.brarelix.jalrovia.parkdentity.api.model.Share
import com.brarelix.jalrovia.parkdentity.api.model.VehicleResponse

class OwnedVehicle(plateInfo: PlateInfo, val shares: List<Share>): Vehicle(plateInfo) {

    companion object {
        fun from(vehicleResponse: VehicleResponse): Vehicle? {
            // Returns null when the plate info is incomplete, and a missing share list becomes an
            // empty list.
            return PlateInfo.from(vehicleResponse.plateInfo)?.let {
                OwnedVehicle(
                    it,
                    vehicleResponse.shares ?: emptyList()
                )
            }
        }

    }

}
