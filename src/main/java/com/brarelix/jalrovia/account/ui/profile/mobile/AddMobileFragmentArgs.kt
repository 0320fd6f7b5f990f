/*
 * Reads the fragment's optional "phoneNumber" argument from a Bundle. A missing key gives null,
 * which matches the constructor default, so the fragment can open with or without a prefilled
 * number.
 */
package com.brarelix.jalrovia.account.ui.profile.mobile

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddMobileFragmentArgs(
    val phoneNumber: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMobileFragmentArgs {
            bundle.classLoader = AddMobileFragmentArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                __phoneNumber  = null
            }
            return AddMobileFragmentArgs(__phoneNumber)
        }
    }
}
