/*
 * Models a vehicle shared with the user, carrying the share token, owner and share state.
 */
package com.brarelix.jalrovia.parking.business.model

import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.parking.api.model.Owner
import com.brarelix.jalrovia.parking.api.model.VehicleResponse

class SharedVehicle(
    info: PlateInfo,
    val token: String,
    val owner: Owner,
    val state: ShareState
) : Vehicle(info) {
    companion object {
        /**
         * Returns null if plate info cannot be built or if token, owner or state is null.
         */
        private fun createSharedVehicle(vehicleResponse: VehicleResponse): SharedVehicle? {
            val info = PlateInfo.from(vehicleResponse.plateInfo)
            val token = vehicleResponse.token
            val owner = vehicleResponse.owner
            val state = vehicleResponse.state

            return if (info == null || token == null || owner == null || state == null) null
            else SharedVehicle(
                info = info,
                token = token,
                owner = owner,
                state = state
            )
        }

        /**
         * Only ACCEPTED or INVITED shares become SharedVehicles; any other state, including null,
         * gives null before any other field is checked.
         */
        fun from(response: VehicleResponse): Vehicle? {
            return if (response.state == ShareState.ACCEPTED || response.state == ShareState.INVITED)
                createSharedVehicle(response)
            else null
        }
    }
}
