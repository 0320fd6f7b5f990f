/*
 * Gives this fragment a route to parking home by forwarding an optional launch context to the
 * shared graph action.
 */
package com.brarelix.jalrovia.parking.payment.ui

import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parking.ui.ParkingNavGraphDirections

class ViewPaymentMethodFragmentDirections private constructor() {
    companion object {
        fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections = ParkingNavGraphDirections.actionToParkingHomeFragment(launchContext)
    }
}
