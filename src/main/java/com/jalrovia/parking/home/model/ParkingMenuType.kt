/*
 * Models each kind of parking menu row as a sealed subtype carrying only its own data, so a when
 * over it can cover every case without an else branch.
 */
package com.jalrovia.parking.home.model

import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn

sealed class ParkingMenuType {
    data class ParkingInfo(val url: String) : ParkingMenuType()
    data class ValetInfo(val url: String) : ParkingMenuType()
    data class PlateShare(
        val numberPlate: String,
        val registeredIn: RegisteredIn,
        val hasSharee: Boolean,
        val acceptedShares: Int
    ) : ParkingMenuType()

    data class PlateShareLearnMore(val url: String) : ParkingMenuType()
    /**
     * Rows that carry no data are singleton objects, so equality between them is identity.
     */
    object EnableLocation : ParkingMenuType()
    object LocationPrivacyInfo : ParkingMenuType()
    data class ParkingNotification(val enabled: Boolean) : ParkingMenuType()
    data class RemovePlateShare(val token: String, val numberPlate: String) : ParkingMenuType()
    data class DeleteOwnedPlate(val numberPlate: String, val type: DeleteOwnedPlateType) : ParkingMenuType()
    data class ValetAction(
        val title: Int,
        val icon: Int?,
        val numberPlate: String,
        val enabled: Boolean
    ) : ParkingMenuType()

    /**
     * Nests a payment entry so payment rows stay inside this same hierarchy.
     */
    data class Payment(val type: PaymentMenuType) : ParkingMenuType()
}
