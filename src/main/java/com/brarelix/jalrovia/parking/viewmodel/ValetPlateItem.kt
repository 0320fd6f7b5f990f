/*
 * A plate at a valet service, always with user state USER_IN_CENTER. It derives its parking type
 * from the valet status and decides whether a valet action button may be shown. In the list order
 * it sits after session items and ahead of plain plates.
 */
package com.brarelix.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.common.network.model.isValid

open class ValetPlateItem(
    plate: String,
    registeredIn: RegisteredIn?,
    carParkType: Center.CarParkType?,
    vehicleSource: VehicleSource,
    isValetActionAvailable: Boolean,
    val valetTicketNumber: String?,
    val valetStatus: ValetStatus?
) : PlateItem(
    numberPlate = plate,
    registeredIn = registeredIn,
    userState = PlateItem.UserState.USER_IN_CENTER,
    carParkType = carParkType,
    vehicleSource = vehicleSource
), Comparable<ParkingItem> {
    /**
     * A null status, or one that isValid rejects, gives NORMAL.
     */
    val parkingType = if (valetStatus?.isValid() == true) ParkingType.VALET else ParkingType.NORMAL

    /**
     * For example, an action being available with status READY that isValid accepts gives true; an
     * invalid status gives false even when it is in the list.
     */
    val canDisplayValetCTA = isValetActionAvailable && parkingType == ParkingType.VALET && valetActionStatusList.contains(valetStatus)
    /**
     * Returns -1 for everything other than session and valet items, so valet items come before
     * both plain plates and add-plate entries.
     */
    override fun compareTo(other: ParkingItem): Int = when (other) {
        is ParkingSessionPlateItem -> 1
        is ValetPlateItem -> numberPlate.compareTo(other.numberPlate)
        else -> -1
    }

    companion object {
        protected val valetActionStatusList = listOf(ValetStatus.CHECKED_IN, ValetStatus.READY, ValetStatus.PENDING)
    }
}
