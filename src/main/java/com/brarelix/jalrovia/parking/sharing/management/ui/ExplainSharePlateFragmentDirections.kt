/*
 * Creates navigation actions from the explainer screen. One goes to plate-share management
 * carrying the plate, and one forwards to the graph-wide home action.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parking.ui.ParkingNavGraphDirections
import com.brarelix.jalrovia.parking.ui.R

class ExplainSharePlateFragmentDirections private constructor() {
  /**
   * Private, so instances come only from the companion factory. As a data class, two actions with
   * the same plate compare equal.
   */
  private data class ActionToSharePlateManagementFragment(
    public val plate: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_to_sharePlateManagementFragment

    /**
     * A new Bundle is built on every read, so callers that change it do not affect later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("plate", this.plate)
        return result
      }
  }

  public companion object {
    /**
     * Delegates to the nav-graph-level action, passing launchContext unchanged, which is null by
     * default.
     */
    public fun actionToParkingHomeFragment(launchContext: String? = null): NavDirections {
        return ParkingNavGraphDirections.actionToParkingHomeFragment(launchContext)
    }

    public fun actionToSharePlateManagementFragment(plate: String): NavDirections =
        ActionToSharePlateManagementFragment(plate)
  }
}
