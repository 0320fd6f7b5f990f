/*
 * Holds the plate string and RegisteredIn value passed to the explain screen, and converts them to
 * and from a Bundle under the keys plate and registeredIn. toBundle and fromBundle use the same
 * keys and the same Parcelable-then-Serializable choice, so a bundle written by one reads back
 * through the other. Both arguments are required and non-null, and a missing or null value makes
 * reading throw rather than fall back to a default.
 */
package com.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import java.io.Serializable

data class ExplainSharePlateFragmentArgs(
    val plate: String,

    val registeredIn: RegisteredIn
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("plate", this.plate)
        // The branch is chosen from the RegisteredIn class itself, not from the value; an enum
        // type would take the Serializable branch, because every Java enum implements
        // Serializable.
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
        fun fromBundle(bundle: Bundle): ExplainSharePlateFragmentArgs {
            // Lets Parcelable values in the bundle be rebuilt with this class's loader.
            bundle.classLoader = ExplainSharePlateFragmentArgs::class.java.classLoader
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
                    // Returns whatever was stored under the key; a value of another type fails the
                    // cast with ClassCastException.
                    __registeredIn = bundle.get("registeredIn") as RegisteredIn?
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
            return ExplainSharePlateFragmentArgs(__plate, __registeredIn)
        }
    }
}
