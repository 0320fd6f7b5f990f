/*
 * A registered plate shown in the parking list, carrying the user's presence state, with an
 * ordering against the other parking item kinds.
 */
package com.brarelix.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.VehicleSource

open class PlateItem(
    val numberPlate: String,
    val registeredIn: RegisteredIn?,
    val userState: UserState,
    val carParkType: Center.CarParkType?,
    val vehicleSource: VehicleSource
) : ParkingItem {
    enum class UserState {
        USER_IN_CENTER,
        USER_NOT_IN_CENTER,
        UNCERTAIN_PRESENCE,
        DATA_UNAVAILABLE
    }

    /**
     * Session and valet items sort before plain plates, plain plates sort by number plate, and
     * add-plate entries come after. The ValetPlateItem case must stay above the PlateItem case,
     * because a valet item is also a PlateItem.
     */
    override fun compareTo(other: ParkingItem): Int = when (other) {
        is ParkingSessionPlateItem,
        is ValetPlateItem -> 1
        is PlateItem -> numberPlate.compareTo(other.numberPlate)
        is AddPlateItem -> -1
        else -> 0
    }
}
