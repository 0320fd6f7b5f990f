/*
 * Carries the required invite token for the accept-invite screen and converts it to and from a
 * Bundle under the key "token", for use as navigation arguments.
 */
package com.jalrovia.parking.sharing.accept.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AcceptInviteSharePlateActivityArgs(
    val token: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AcceptInviteSharePlateActivityArgs {
            // Sets the class loader before reading, so values unparcel with this app's classes.
            bundle.setClassLoader(AcceptInviteSharePlateActivityArgs::class.java.classLoader)
            val __token: String
            // Both a missing key and a present-but-null value throw IllegalArgumentException, so
            // any returned instance holds a non-null token.
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
                    ?: throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            return AcceptInviteSharePlateActivityArgs(__token)
        }
    }
}
