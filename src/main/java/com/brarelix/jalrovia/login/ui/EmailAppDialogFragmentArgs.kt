/*
 * Converts the "email" navigation argument between a Bundle and a typed object; toBundle and
 * fromBundle use the same key, so a value written by one is read back by the other.
 */
package com.brarelix.jalrovia.login.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The "email" argument of the destination in login_nav_graph: the address the code was sent to.
 */
data class EmailAppDialogFragmentArgs(val email: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailAppDialogFragmentArgs {
            bundle.classLoader = EmailAppDialogFragmentArgs::class.java.classLoader
            require(bundle.containsKey("email")) { "Required argument \"email\" is missing and does not have an android:defaultValue" }
            // A key stored with a null value passes the containsKey check, so this separate check
            // throws instead of building an object around null.
            val email = requireNotNull(bundle.getString("email")) { "Argument \"email\" is marked as non-null but was passed a null value." }
            return EmailAppDialogFragmentArgs(email)
        }
    }
}
