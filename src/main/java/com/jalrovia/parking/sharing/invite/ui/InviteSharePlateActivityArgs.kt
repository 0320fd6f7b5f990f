/*
 * Carries a plate string and a RegisteredIn value as navigation arguments. toBundle stores them
 * under the keys "plate" and "registeredIn", and fromBundle reads the same keys back, so the two
 * methods must keep those names in step. How RegisteredIn is stored is chosen at runtime from the
 * interfaces it implements. fromBundle rejects a missing key and a null value with separate
 * IllegalArgumentException messages, so a built instance always has both fields.
 */
package com.jalrovia.parking.sharing.invite.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import java.io.Serializable

data class InviteSharePlateActivityArgs(
    val plate: String,
    val registeredIn: RegisteredIn
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("plate", this.plate)
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // parcelable. An enum is Serializable and takes the second branch.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteSharePlateActivityArgs {
            // Sets this class's loader on the bundle so custom parcelable or serializable values
            // can be unmarshalled.
            bundle.setClassLoader(InviteSharePlateActivityArgs::class.java.classLoader)
            val __plate : String?
            if (bundle.containsKey("plate")) {
                __plate = bundle.getString("plate")
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            val __registeredIn : RegisteredIn?
            if (bundle.containsKey("registeredIn")) {
                if (Parcelable::class.java.isAssignableFrom(RegisteredIn::class.java) ||
                    Serializable::class.java.isAssignableFrom(RegisteredIn::class.java)) {
                    // bundle.get returns the value in whichever form toBundle stored it, so one
                    // cast handles both branches.
                    __registeredIn =
                            bundle.get("registeredIn") as RegisteredIn?
                } else {
                    throw UnsupportedOperationException(RegisteredIn::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__registeredIn == null) {
                    throw IllegalArgumentException("Argument \"registeredIn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registeredIn\" is missing and does not have an android:defaultValue")
            }
            // Both null checks have thrown on failure, so the two locals are non-null here.
            return InviteSharePlateActivityArgs(__plate, __registeredIn)
        }
    }
}
