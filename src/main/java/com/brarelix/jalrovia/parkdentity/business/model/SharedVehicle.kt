/*
 * Builds a shared vehicle from an API response. Only accepted or invited shares pass, and the
 * response must carry plate info, a token, an owner and a state; in every other case the result is
 * null.
 */
package com.brarelix.jalrovia.parkdentity.business.model

import com.brarelix.jalrovia.parkdentity.api.model.Owner
import com.brarelix.jalrovia.parkdentity.api.model.ShareState
import com.brarelix.jalrovia.parkdentity.api.model.VehicleResponse

class SharedVehicle(plateInfo: PlateInfo, val token: String, val owner: Owner, val state: ShareState): Vehicle(plateInfo) {

    companion object {
        private fun createSharedVehicle(vehicleResponse: VehicleResponse): SharedVehicle? {
            val plateInfo = PlateInfo.from(vehicleResponse.plateInfo)

            // All four must be present, and these null checks let Kotlin smart-cast the response
            // fields to non-null types in the constructor call below.
            return if (
                plateInfo == null ||
                vehicleResponse.token == null ||
                vehicleResponse.owner == null ||
                vehicleResponse.state == null
            ) {
                null
            } else {
                SharedVehicle(
                    plateInfo,
                    vehicleResponse.token,
                    vehicleResponse.owner,
                    vehicleResponse.state
                )
            }
        }

        fun from(vehicleResponse: VehicleResponse): Vehicle? {
            // Any other state, null included, gives null, so UserProfile filters such shares out
            // of its vehicle map.
            return if (
                vehicleResponse.state == ShareState.ACCEPTED
                || vehicleResponse.state == ShareState.INVITED
            ) {
                createSharedVehicle(vehicleResponse)
            } else {
                null
            }
        }
    }
}
