/*
 * Builds the navigation actions that leave the parking home screen. Three carry only an action id
 * and no arguments, leading to the view-payment, add-payment and empty parking screens.
 * actionToParkingHomeFragment reuses the graph-level action instead.
 */
package com.jalrovia.parking.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrovia.parking.ui.ParkingNavGraphDirections
import com.jalrovia.parking.ui.R

class ParkingHomeFragmentDirections private constructor() {

    companion object {

        fun actionParkingHomeFragmentToViewPaymentMethodFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_viewPaymentMethodFragment)
        }


        fun actionParkingHomeFragmentToAddPaymentMethodFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_addPaymentMethodFragment)
        }


        fun actionParkingHomeFragmentToEmptyParkingHomeFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_emptyParkingHomeFragment)
        }

        /**
         * Uses the same delegation as EmptyParkingHomeFragmentDirections, so both screens reach
         * parking home through one graph action.
         */
        fun actionToParkingHomeFragment(): NavDirections {
            return ParkingNavGraphDirections.actionToParkingHomeFragment()
        }
    }

}
