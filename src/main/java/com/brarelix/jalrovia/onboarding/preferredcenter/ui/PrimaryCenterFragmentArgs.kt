/*
 * Converts the primary center screen's single boolean argument to and from a Bundle under the key
 * isLocationEnabled, so the key string must stay the same in toBundle and fromBundle.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the primary center screen.
 *
 * @property isLocationEnabled Whether location is enabled
 */
data class PrimaryCenterFragmentArgs(
    val isLocationEnabled: Boolean
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isLocationEnabled", this.isLocationEnabled)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrimaryCenterFragmentArgs {
            bundle.setClassLoader(PrimaryCenterFragmentArgs::class.java.classLoader)
            // A bundle without the key yields false; for example, an empty Bundle gives
            // PrimaryCenterFragmentArgs(false).
            val isLocationEnabled = if (bundle.containsKey("isLocationEnabled")) {
                bundle.getBoolean("isLocationEnabled")
            } else {
                false
            }
            return PrimaryCenterFragmentArgs(isLocationEnabled)
        }
    }
}
