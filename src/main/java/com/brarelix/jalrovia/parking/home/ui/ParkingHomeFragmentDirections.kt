/*
 * Builds the NavDirections that the parking home screen navigates with. The two payment-method
 * actions take no arguments and use ActionOnlyNavDirections. The empty-home action wraps
 * launchContext in a private data class that rebuilds its Bundle on every read of arguments. The
 * global action to the home screen is handed on to ParkingNavGraphDirections. The private
 * constructor leaves the companion factories as the only way to get directions.
 */
package com.brarelix.jalrovia.parking.home.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parking.ui.ParkingNavGraphDirections
import com.brarelix.jalrovia.parking.ui.R

class ParkingHomeFragmentDirections private constructor() {
    private data class ActionToEmptyParkingHomeFragment(
        private val launchContext: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_parkingHomeFragment_to_emptyParkingHomeFragment

        /**
         * Each read of arguments creates a new Bundle, so callers never share one instance, and a
         * null launchContext is still written under the key.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("launchContext", this@ActionToEmptyParkingHomeFragment.launchContext)
        }

        override fun toString(): String =
                "ActionParkingHomeFragmentToEmptyParkingHomeFragment(launchContext=$launchContext)"
    }

    companion object {
        fun actionParkingHomeFragmentToAddPaymentMethodFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_addPaymentMethodFragment)

        fun actionParkingHomeFragmentToEmptyParkingHomeFragment(launchContext: String? = null):
                NavDirections = ActionToEmptyParkingHomeFragment(launchContext)

        fun actionParkingHomeFragmentToViewPaymentMethodFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_viewPaymentMethodFragment)

        fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections =
                ParkingNavGraphDirections.actionToParkingHomeFragment(launchContext)
    }
}
