/*
 * Builds the edit screen's two name arguments from a Bundle, requiring both keys to be present
 * while allowing either value to be null.
 */
package com.brarelix.jalrovia.promos.ui.editname

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditNameFragmentArgs(
    val firstName: String?,
    val lastName: String?
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditNameFragmentArgs {
            bundle.setClassLoader(EditNameFragmentArgs::class.java.classLoader)
            val __firstName : String?
            if (bundle.containsKey("firstName")) {
                __firstName = bundle.getString("firstName")
            } else {
                throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
            }
            val __lastName : String?
            if (bundle.containsKey("lastName")) {
                __lastName = bundle.getString("lastName")
            } else {
                throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
            }
            return EditNameFragmentArgs(
                firstName = __firstName,
                lastName = __lastName,
            )
        }
    }
}
