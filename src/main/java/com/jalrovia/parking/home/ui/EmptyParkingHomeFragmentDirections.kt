/*
 * Gives the empty parking screen its route to parking home by reusing the nav graph's shared
 * action; only the companion is usable.
 */
package com.jalrovia.parking.home.ui

import androidx.navigation.NavDirections
import com.jalrovia.parking.ui.ParkingNavGraphDirections

class EmptyParkingHomeFragmentDirections private constructor() {

    companion object {
        fun actionToParkingHomeFragment(): NavDirections {
            return ParkingNavGraphDirections.actionToParkingHomeFragment()
        }
    }

}
