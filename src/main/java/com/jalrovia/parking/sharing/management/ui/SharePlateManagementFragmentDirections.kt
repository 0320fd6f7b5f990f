/*
 * Builds the navigation actions that leave the share-plate management screen. The explain-screen
 * action is a private NavDirections class created only through the companion factory; it carries
 * the plate and RegisteredIn and writes them to a Bundle under the same keys and rules as the
 * screen's argument class. The home action comes from the graph-level directions.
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
 * The private constructor leaves only the companion factories for use.
 */
class SharePlateManagementFragmentDirections private constructor() {

    private class ExplainSharePlateAction(
        val plate: String,
        val registeredIn: RegisteredIn
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_to_explainSharePlateFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("plate", this.plate)

            if (Parcelable::class.java.isAssignableFrom(RegisteredIn::class.java)) {
                result.putParcelable("registeredIn", this.registeredIn as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisteredIn::class.java)) {
                result.putSerializable("registeredIn", this.registeredIn as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RegisteredIn::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        /**
         * Value equality over plate and registeredIn, so two actions built from the same arguments
         * compare equal; hashCode combines the same two fields, as 31 times the plate hash plus
         * the registeredIn hash, which keeps it consistent with equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExplainSharePlateAction) return false

            if (!this.plate.equals(other.plate)) return false
            return if (this.registeredIn == other.registeredIn) true else false
        }

        override fun hashCode(): Int =
            31 * this.plate.hashCode() + this.registeredIn.hashCode()

        override fun toString(): String =
            "ActionToExplainSharePlateFragment(plate=" + this.plate + ", registeredIn=" +
                this.registeredIn + ")"
    }

    companion object {

        fun actionToExplainSharePlateFragment(plate: String, registeredIn: RegisteredIn): NavDirections =
            ExplainSharePlateAction(plate, registeredIn)

        fun actionToParkingHomeFragment(): NavDirections = ParkingNavGraphDirections.actionToParkingHomeFragment()
    }
}
