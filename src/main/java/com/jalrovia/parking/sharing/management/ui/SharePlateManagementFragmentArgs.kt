/*
 * Converts the share-plate management screen's two navigation arguments, a plate string and a
 * RegisteredIn value, to and from a Bundle. toBundle writes them under "plate" and "registeredIn",
 * and fromBundle reads them back under the same keys, so the key strings in both methods must stay
 * in step. How RegisteredIn is stored is chosen at run time from the interfaces its class
 * implements.
 */
package com.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import java.io.Serializable

data class SharePlateManagementFragmentArgs(
    val plate: String,
    val registeredIn: RegisteredIn
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("plate", this.plate)
        // Parcelable is tried first; an enum falls through to the Serializable branch because Java
        // enums implement Serializable.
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

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SharePlateManagementFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any read, so a
            // parcelled RegisteredIn can be rebuilt.
            bundle.classLoader = SharePlateManagementFragmentArgs::class.java.classLoader
            return when {
                // Checks run in order: plate key present, plate non-null, registeredIn key
                // present, then the type check; a key that is present but holds null passes
                // containsKey and fails later with the non-null message.
                !bundle.containsKey("plate") -> throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
                bundle.getString("plate") == null -> throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value.")
                !bundle.containsKey("registeredIn") -> throw IllegalArgumentException("Required argument \"registeredIn\" is missing and does not have an android:defaultValue")
                Parcelable::class.java.isAssignableFrom(RegisteredIn::class.java)
                    || Serializable::class.java.isAssignableFrom(RegisteredIn::class.java) -> SharePlateManagementFragmentArgs(
                    bundle.getString("plate")!!,
                    bundle.get("registeredIn") as RegisteredIn? ?: throw IllegalArgumentException("Argument \"registeredIn\" is marked as non-null but was passed a null value.")
                )
                else -> throw UnsupportedOperationException(
                    RegisteredIn::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
