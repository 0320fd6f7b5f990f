/*
 * Plate row for a car under valet: it is always treated as in the center. At construction it works
 * out whether it counts as valet parking and whether the valet action can be offered.
 */
package com.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.brarelix.jalrovia.parkdentity.api.model.ValetStatus
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.brarelix.jalrovia.parkdentity.api.model.isValid
import com.jalrovia.centerselection.presence.Center

open class ValetPlateItem(plate: String,
                     registeredIn: RegisteredIn?,
                     carParkType: Center.CarParkType?,
                     vehicleSource: VehicleSource,
                     isValetActionAvailable: Boolean,
                     val valetTicketNumber: String?,
                     val valetStatus: ValetStatus?) : PlateItem(plate, registeredIn, PlateItem.UserState.USER_IN_CENTER, carParkType, vehicleSource), Comparable<ParkingItem> {

    val parkingType: ParkingType
    val canDisplayValetCTA: Boolean

    /**
     * Valet rows sort after session rows and before any other row, and by plate among themselves;
     * for example, valet "B" against a plain "A" returns -1, so the valet row comes first.
     */
    override fun compareTo(other: ParkingItem) = when (other) {
        is ParkingSessionPlateItem -> 1
        is ValetPlateItem -> numberPlate.compareTo(other.numberPlate)
        else -> -1
    }

    companion object {
        protected val valetActionStatusList = listOf(ValetStatus.CHECKED_IN, ValetStatus.READY, ValetStatus.PENDING)
    }

    init {
        parkingType = if (valetStatus != null && valetStatus.isValid) ParkingType.VALET else ParkingType.NORMAL
        // True only when the action is available, the type resolved to VALET from a non-null valid
        // status, and the status is CHECKED_IN, READY or PENDING.
        canDisplayValetCTA = isValetActionAvailable && parkingType == ParkingType.VALET && valetActionStatusList.contains(valetStatus)
    }
}
