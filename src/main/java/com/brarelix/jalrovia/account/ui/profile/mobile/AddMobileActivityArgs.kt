/*
 * Rebuilds the activity's navigation arguments from a Bundle by reading the optional analytics
 * context string stored under "analyticsContextParam".
 */
package com.brarelix.jalrovia.account.ui.profile.mobile

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddMobileActivityArgs(
    val analyticsContextParam: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddMobileActivityArgs {
            bundle.classLoader = AddMobileActivityArgs::class.java.classLoader
            // A missing key and a stored null both give null, so users of analyticsContextParam
            // must handle an absent context.
            val __analyticsContextParam : String?
            if (bundle.containsKey("analyticsContextParam")) {
                __analyticsContextParam = bundle.getString("analyticsContextParam")
            } else {
                __analyticsContextParam  = null
            }
            return AddMobileActivityArgs(__analyticsContextParam)
        }
    }
}
