/*
 * Converts a plate and its registration region between a navigation Bundle and a typed argument
 * object for the invite-share screen. fromBundle reads both keys and throws
 * IllegalArgumentException when a key is missing or its value is null. toBundle writes the values
 * back under the same "plate" and "registeredIn" keys, so the key strings in the two methods must
 * stay in step.
 */
package com.jalrovia.parking.sharing.invite.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import java.io.Serializable

data class InviteSharePlateFragmentArgs(
    val plate: String,
    val registeredIn: RegisteredIn
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteSharePlateFragmentArgs {
            // Setting this class loader before reading lets the Bundle unparcel the RegisteredIn
            // value with this module's classes.
            bundle.classLoader = InviteSharePlateFragmentArgs::class.java.classLoader
            val __plate : String?
            if (bundle.containsKey("plate")) {
                __plate = bundle.getString("plate")
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            val __registeredIn: com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn?
            if (bundle.containsKey("registeredIn")) {
                // The value can only be stored as a Parcelable or a Serializable, so any other
                // RegisteredIn type fails with UnsupportedOperationException before anything is
                // read.
                if (!Parcelable::class.java.isAssignableFrom(com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn::class.java) &&
                    !Serializable::class.java.isAssignableFrom(com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn::class.java)) {
                    throw UnsupportedOperationException(
                        com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns the raw stored object, so a value of another type under this
                // key fails the cast with ClassCastException.
                __registeredIn = bundle.get("registeredIn") as com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn?
                if (__registeredIn == null) {
                    throw IllegalArgumentException("Argument \"registeredIn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registeredIn\" is missing and does not have an android:defaultValue")
            }
            return InviteSharePlateFragmentArgs(__plate, __registeredIn)
        }
    }
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("plate", this.plate)
        // Parcelable is checked first, so a type that implements both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn::class.java)) {
            __result.putParcelable("registeredIn", this.registeredIn as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn::class.java)) {
            __result.putSerializable("registeredIn", this.registeredIn as Serializable)
        } else {
            throw UnsupportedOperationException(com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
