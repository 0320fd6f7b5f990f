/*
 * Plain plate row in the parking list, with its center presence state and its sort position among
 * other rows.
 */
package com.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.jalrovia.centerselection.presence.Center

open class PlateItem(val numberPlate: String,
                     val registeredIn: RegisteredIn?,
                     val userState: UserState,
                     val carParkType: Center.CarParkType?,
                     val vehicleSource: VehicleSource) : ParkingItem {

    /**
     * Sorts after session and valet rows, before the add-plate row, and by plate otherwise; the
     * ValetPlateItem test must precede PlateItem because it is a subclass.
     */
    override fun compareTo(other: ParkingItem): Int = when (other) {
        is ParkingSessionPlateItem, is ValetPlateItem -> 1
        is PlateItem -> numberPlate.compareTo(other.numberPlate)
        is AddPlateItem -> -1
        else -> 0
    }


    enum class UserState {
        USER_IN_CENTER, USER_NOT_IN_CENTER, DATA_UNAVAILABLE
    }
}
