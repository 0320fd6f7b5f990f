/*
 * Builds the navigation actions available from the share plate management screen; the private
 * constructor leaves the companion factories as the only entry points.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parking.ui.ParkingNavGraphDirections
import com.brarelix.jalrovia.parking.ui.R

class SharePlateManagementFragmentDirections private constructor() {
    private data class ActionToExplainSharePlateFragment(
        val plate: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_explainSharePlateFragment

        /**
         * The bundle is rebuilt on each read and holds the plate under the same "plate" key that
         * the args class reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("plate", this.plate)
                return result
            }
    }

    companion object {
        fun actionToExplainSharePlateFragment(plate: String): NavDirections =
                ActionToExplainSharePlateFragment(plate)

        /**
         * Delegates to the graph-wide directions, and launchContext is null when omitted.
         */
        fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections =
                ParkingNavGraphDirections.actionToParkingHomeFragment(launchContext)
    }
}
