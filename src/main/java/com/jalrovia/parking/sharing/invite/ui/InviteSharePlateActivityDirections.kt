/*
 * Gives this screen a direction to the parking home screen by reusing the action defined in the
 * shared parking navigation graph.
 */
package com.jalrovia.parking.sharing.invite.ui

import androidx.navigation.NavDirections
import com.jalrovia.parking.ui.ParkingNavGraphDirections

class InviteSharePlateActivityDirections private constructor() {
    companion object {
        fun actionToParkingHomeFragment(): NavDirections = ParkingNavGraphDirections.actionToParkingHomeFragment()
    }
}
