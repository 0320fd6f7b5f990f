/*
 * Maps a user profile API response into a domain profile. The vehicle list becomes a map keyed by
 * plate, and the class offers lookups over owned and shared vehicles. The from function calls
 * mapVehicles, which hands each response to OwnedVehicle.from or SharedVehicle.from according to
 * its type and drops any failed conversion. The display name is derived once, at construction
 * time.
 */
package com.brarelix.jalrovia.parkdentity.business.model

import com.brarelix.jalrovia.parkdentity.api.model.MiraVan
import com.brarelix.jalrovia.parkdentity.api.model.Share
import com.brarelix.jalrovia.parkdentity.api.model.ShareState
import com.brarelix.jalrovia.parkdentity.api.model.UserProfileResponse
import com.brarelix.jalrovia.parkdentity.api.model.VehicleResponse
import com.brarelix.jalrovia.parkdentity.api.model.VehicleType
import com.brarelix.jalrovia.parkdentity.api.model.JalroviaPlusCustomer

class UserProfile(
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val mobile: String?,
        val parking: MiraVan?,
        val vehicles: Map<String, Vehicle>,
        val jalroviaPlusCustomer: JalroviaPlusCustomer?,
        val featureManagementTags: List<String>?
) {
    /**
     * Set only in init, and it stays null when both names are null or empty.
     */
    var fullName: String? = null

    init {
        if (!firstName.isNullOrEmpty()) {
            // For example, first "A" and last "B" give "A B", first "A" with an empty last name
            // gives "A", and only "B" gives "B".
            fullName = if (!lastName.isNullOrEmpty()) {
                "$firstName $lastName"
            } else {
                firstName
            }
        } else if (!lastName.isNullOrEmpty()) {
            fullName = lastName
        }
    }

    companion object {

        private fun mapVehicles(vehicleResponses: List<VehicleResponse>?): Map<String, Vehicle> {
            // Unknown types and failed conversions become null and are filtered out. When two
            // vehicles share a plate, associateBy keeps the later one, and a null list gives an
            // empty map.
            return vehicleResponses?.map {
                when (it.type) {
                    VehicleType.OWNED -> OwnedVehicle.from(it)
                    VehicleType.SHARED -> SharedVehicle.from(it)
                    else -> null
                }
            }?.filterNotNull()?.associateBy { it.plateInfo.plate } ?: emptyMap()
        }

        fun from(
                userProfileResponse: UserProfileResponse
        ): UserProfile {
            return UserProfile(
                    email = userProfileResponse.email,
                    firstName = userProfileResponse.firstName,
                    lastName = userProfileResponse.lastName,
                    mobile = userProfileResponse.mobile,
                    parking = userProfileResponse.parking,
                    vehicles = mapVehicles(userProfileResponse.vehicles),
                    jalroviaPlusCustomer = userProfileResponse.jalroviaPlusCustomer,
                    featureManagementTags = userProfileResponse.featureManagementTags)
        }

    }

    fun getSharedVehicleToken(plate: String): String? {

        // Null when the plate is absent or the vehicle at that plate is owned.
        return this.vehicles[plate]?.let { (it as? SharedVehicle)?.token }

    }

    fun getSharedVehicles(plate: String): List<Share>? {

        // Null when the plate is absent or the vehicle at that plate is shared.
        return this.vehicles[plate]?.let { (it as? OwnedVehicle)?.shares }

    }

    /**
     * Recomputed on every access.
     */
    val ownedVehicles: Map<String, Vehicle>
        get() = this.vehicles.filterValues { it is OwnedVehicle }

    fun getOwnedVehiclesSize(): Int {

        return if (this.vehicles.isNotEmpty()) {
            vehicles.filterValues { it is OwnedVehicle }.count()
        } else {
            0
        }

    }

    fun hasOwnedOrAcceptedVehicle(): Boolean {
        return if (this.vehicles.isEmpty()) {
            false
        } else {
            // Invited shares do not count; only an owned vehicle or an accepted share makes this
            // true.
            this.vehicles.any { it.value is OwnedVehicle || (it.value as? SharedVehicle)?.state == ShareState.ACCEPTED }
        }
    }

    fun hasVehicle(): Boolean {
        return this.vehicles.isNotEmpty()
    }
}
