/*
 * Builds a user's parking profile from a UserProfileResponse. It keeps the parking value as given
 * and indexes shared and owned vehicles by plate. Every query then looks vehicles up in that
 * single map.
 */
package com.brarelix.jalrovia.parking.business.model

import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.common.network.model.VehicleType
import com.brarelix.jalrovia.parking.api.UserProfileResponse
import com.brarelix.jalrovia.parking.api.model.MiraVan
import com.brarelix.jalrovia.parking.api.model.Share
import com.brarelix.jalrovia.parking.api.model.VehicleResponse

class UserMiraVan(
    val parking: MiraVan?,
    val vehicles: Map<String, Vehicle>
) {
    /**
     * Recomputed by filtering on each access, so it reflects the map but builds a new one every
     * time.
     */
    val ownedVehicles: Map<String, Vehicle>
        get() = vehicles.filter { it.value is OwnedVehicle }

    val ownedVehiclesSize: Int
        get() = vehicles.filter { it.value is OwnedVehicle }.size

    /**
     * Returns null both when the plate is absent and when its vehicle is owned rather than shared.
     */
    fun getSharedVehicleToken(plate: String): String? {
        return (vehicles[plate] as? SharedVehicle)?.token
    }

    fun getSharedVehicles(plate: String): List<Share>? {
        return (vehicles[plate] as? OwnedVehicle)?.shares
    }

    /**
     * Any owned vehicle counts, but a shared vehicle counts only when its share state is ACCEPTED.
     */
    fun hasOwnedOrAcceptedVehicle(): Boolean {
        return vehicles.any {
            it.value is OwnedVehicle ||
                    (it.value as? SharedVehicle)?.state == ShareState.ACCEPTED
        }
    }

    fun hasVehicle(): Boolean {
        return vehicles.isNotEmpty()
    }

    companion object {

        private fun mapVehicles(vehicles: List<VehicleResponse>?): Map<String, Vehicle> {
            if (vehicles == null) return emptyMap()

            // Types other than SHARED and OWNED are dropped, and associateBy keeps the last
            // vehicle for a repeated plate, so the map holds one entry per plate.
            return vehicles.mapNotNull { vehicle ->
                when (vehicle.type) {
                    VehicleType.SHARED -> SharedVehicle.from(vehicle)
                    VehicleType.OWNED -> OwnedVehicle.from(vehicle)
                    else -> null
                }
            }.associateBy { it.plateInfo.plate }
        }

        fun from(response: UserProfileResponse): UserMiraVan {
            return UserMiraVan(
                response.parking,
                mapVehicles(response.vehicles),
            )
        }
    }

}
