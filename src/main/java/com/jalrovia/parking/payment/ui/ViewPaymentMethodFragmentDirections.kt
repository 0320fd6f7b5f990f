/*
 * Navigation from this screen to parking home, reusing the graph-wide action; only the companion
 * function is usable.
 */
package com.jalrovia.parking.payment.ui

import androidx.navigation.NavDirections
import com.jalrovia.parking.ui.ParkingNavGraphDirections

class ViewPaymentMethodFragmentDirections private constructor() {

    companion object {

        fun actionToParkingHomeFragment(): NavDirections {
            return ParkingNavGraphDirections.actionToParkingHomeFragment()
        }
    }
}
