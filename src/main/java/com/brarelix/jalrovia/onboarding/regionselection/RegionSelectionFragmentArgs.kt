/*
 * Holds the two boolean navigation arguments and converts them to and from a Bundle under the keys
 * "autoPredict" and "showUI". fromBundle substitutes a default for any key that is absent.
 */
package com.brarelix.jalrovia.onboarding.regionselection

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegionSelectionFragmentArgs(
    val autoPredict: Boolean,
    val showUI: Boolean,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("autoPredict", this.autoPredict)
        result.putBoolean("showUI", this.showUI)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegionSelectionFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = RegionSelectionFragmentArgs::class.java.classLoader
            val __autoPredict : Boolean
            if (bundle.containsKey("autoPredict")) {
                __autoPredict = bundle.getBoolean("autoPredict")
            } else {
                // Example: an empty Bundle yields autoPredict = true and showUI = false, so
                // detection runs with the layout hidden.
                __autoPredict = true
            }
            val __showUI : Boolean
            if (bundle.containsKey("showUI")) {
                __showUI = bundle.getBoolean("showUI")
            } else {
                __showUI = false
            }
            return RegionSelectionFragmentArgs(__autoPredict, __showUI)
        }
    }
}
