/*
 * Typed holder for the two name arguments of the details screen, converted to and from a Bundle
 * under the keys "firstName" and "lastName". When reading, both keys must be present, but their
 * values may be null.
 */
package com.brarelix.jalrovia.onboarding.adddetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDetailsFragmentArgs(
    val firstName: String?,
    val lastName: String?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDetailsFragmentArgs {
            bundle.classLoader = AddDetailsFragmentArgs::class.java.classLoader
            // Checks for the key, not for a value, so a key stored with null passes and yields a
            // null name. A missing key throws IllegalArgumentException.
            require(bundle.containsKey("firstName")) { "Required argument \"firstName\" is missing and does not have an android:defaultValue" }
            val firstName = bundle.getString("firstName")
            require(bundle.containsKey("lastName")) { "Required argument \"lastName\" is missing and does not have an android:defaultValue" }
            val lastName = bundle.getString("lastName")
            return AddDetailsFragmentArgs(firstName, lastName)
        }
    }
}
