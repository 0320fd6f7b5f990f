/*
 * Each subclass is one kind of parking menu entry and carries only that entry's data, such as a
 * URL, a number plate, a string resource or an enabled flag. Because the class is sealed, a when
 * over ParkingMenuType can be exhaustive without an else. ParkingTransactions and
 * LocationPrivacyInfo are singleton objects that carry no data.
 */
package com.brarelix.jalrovia.parking.home.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brarelix.jalrovia.common.network.model.RegisteredIn

sealed class ParkingMenuType {
    data class Payment(
        val type: PaymentMenuType
    ) : ParkingMenuType()

    data class EnableLocation(
        @StringRes val titleRes: Int
    ) : ParkingMenuType()

    /**
     * icon is nullable, so a valet action may have no drawable, while title is always a string
     * resource.
     */
    data class ValetAction(
        @StringRes val title: Int,
        @DrawableRes val icon: Int?,
        val numberPlate: String,
        val enabled: Boolean
    ) : ParkingMenuType()

    object ParkingTransactions : ParkingMenuType()

    data class ParkingInfo(
        val url: String
    ) : ParkingMenuType()

    data class ValetInfo(
        val url: String
    ) : ParkingMenuType()

    data class PlateShare(
        val numberPlate: String,
        val registeredIn: RegisteredIn,
        val hasSharee: Boolean,
        val acceptedShares: Int
    ) : ParkingMenuType()

    data class PlateShareLearnMore(
        val url: String
    ) : ParkingMenuType()

    /**
     * The share token is kept alongside the plate for the removal.
     */
    data class RemovePlateShare(
        val token: String,
        val numberPlate: String
    ) : ParkingMenuType()

    data class ParkingNotification(
        val enabled: Boolean
    ) : ParkingMenuType()

    /**
     * type holds one of the three DeleteOwnedPlateType cases for this plate.
     */
    data class DeleteOwnedPlate(
        val numberPlate: String,
        val type: DeleteOwnedPlateType
    ) : ParkingMenuType()

    object LocationPrivacyInfo : ParkingMenuType()
}
