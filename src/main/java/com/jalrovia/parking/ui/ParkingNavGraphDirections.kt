/*
 * Navigation directions for the parking graph, offering a single argument-free action that leads
 * to the parking home fragment.
 */
package com.jalrovia.parking.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ParkingNavGraphDirections private constructor() {
    companion object {
        fun actionToParkingHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_parkingHomeFragment)
    }
}
