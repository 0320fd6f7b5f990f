/*
 * Gives the accept-invite activity its route to the parking home fragment by reusing the
 * graph-wide navigation action.
 */
package com.jalrovia.parking.sharing.accept.ui

import androidx.navigation.NavDirections
import com.jalrovia.parking.ui.ParkingNavGraphDirections

class AcceptInviteSharePlateActivityDirections private constructor() {
    companion object {
        fun actionToParkingHomeFragment(): NavDirections =
            ParkingNavGraphDirections.actionToParkingHomeFragment()
    }
}
