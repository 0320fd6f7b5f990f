/*
 * Creates the action to parking home by delegating to the nav-graph-level directions and passing
 * the optional launch context through unchanged.
 */
package com.brarelix.jalrovia.parking.home.ui

import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parking.ui.ParkingNavGraphDirections

class EmptyParkingHomeFragmentDirections private constructor() {
  companion object {
    fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections =
        ParkingNavGraphDirections.actionToParkingHomeFragment(launchContext)
  }
}
