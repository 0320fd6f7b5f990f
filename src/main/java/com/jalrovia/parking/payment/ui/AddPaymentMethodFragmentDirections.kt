/*
 * Exposes the parking graph's action to the parking home fragment under this fragment's
 * directions; the private constructor leaves the companion as the only way in.
 */
package com.jalrovia.parking.payment.ui

import androidx.navigation.NavDirections
import com.jalrovia.parking.ui.ParkingNavGraphDirections

class AddPaymentMethodFragmentDirections private constructor() {
    companion object {
        fun actionToParkingHomeFragment(): NavDirections {
            return ParkingNavGraphDirections.actionToParkingHomeFragment()
        }
    }
}
