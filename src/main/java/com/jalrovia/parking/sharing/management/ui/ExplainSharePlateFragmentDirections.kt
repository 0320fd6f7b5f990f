/*
 * Supplies NavDirections for leaving the explain screen. One goes to the share management screen
 * and carries plate and registeredIn. The other, for the parking home screen, is reused from
 * ParkingNavGraphDirections.
 */
package com.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.jalrovia.parking.ui.ParkingNavGraphDirections
import com.jalrovia.parking.ui.R
import java.io.Serializable

/**
 * Only the companion factories are meant to be used; the private constructor blocks instances.
 */
class ExplainSharePlateFragmentDirections private constructor() {
  private data class ActionToSharePlateManagementFragment(
    val plate: String,
    val registeredIn: RegisteredIn
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_sharePlateManagementFragment

    /**
     * Rebuilt on each read, with the same keys and the same Parcelable-then-Serializable order as
     * ExplainSharePlateFragmentArgs.toBundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("plate", this.plate)
        if (Parcelable::class.java.isAssignableFrom(RegisteredIn::class.java)) {
          result.putParcelable("registeredIn", this.registeredIn as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegisteredIn::class.java)) {
          result.putSerializable("registeredIn", this.registeredIn as Serializable)
        } else {
          throw UnsupportedOperationException(RegisteredIn::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Delegates to the graph-wide action, so it uses that action's id and destination.
     */
    fun actionToParkingHomeFragment(): NavDirections =
        ParkingNavGraphDirections.actionToParkingHomeFragment()

    fun actionToSharePlateManagementFragment(plate: String, registeredIn: RegisteredIn):
        NavDirections = ActionToSharePlateManagementFragment(plate, registeredIn)
  }
}
