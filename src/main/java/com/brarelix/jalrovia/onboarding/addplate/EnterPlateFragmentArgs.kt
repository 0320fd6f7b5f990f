/*
 * Rebuilds the plate-entry screen's navigation arguments from a Bundle, reading a single boolean
 * flag.
 */
package com.brarelix.jalrovia.onboarding.addplate

import android.os.Bundle
import androidx.navigation.NavArgs

data class EnterPlateFragmentArgs(
    val isOnboarding: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPlateFragmentArgs {
            return parse(bundle)
        }
        internal fun parse(bundle: Bundle): EnterPlateFragmentArgs {
            // Setting the class loader lets the Bundle unparcel its values with this class's
            // loader.
            bundle.classLoader = EnterPlateFragmentArgs::class.java.classLoader
            // A missing key falls back to false, so an empty Bundle parses to
            // EnterPlateFragmentArgs(false).
            val isOnboarding = if (bundle.containsKey("isOnboarding")) {
                bundle.getBoolean("isOnboarding")
            } else {
                false
            }
            return EnterPlateFragmentArgs(isOnboarding)
        }
    }
}
