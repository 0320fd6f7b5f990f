/*
 * Builds the NavDirections for moving to the parking home fragment, carrying an optional launch
 * context.
 */
package com.brarelix.jalrovia.parking.ui

import android.os.Bundle
import androidx.navigation.NavDirections

class ParkingNavGraphDirections private constructor() {

  private data class ActionToParkingHomeFragment(
    private val launchContext: String?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_parkingHomeFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The value is stored under the key the destination reads, and a null context is
            // stored as null rather than left out.
            result.putString("launchContext", this.launchContext)
            return result
        }
  }

  companion object {

    fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections =
        ActionToParkingHomeFragment(launchContext)
  }
}
