/*
 * Carries the screen's single required argument, a non-null array of plate strings, to and from a
 * Bundle under the key "plates".
 */
package com.brarelix.jalrovia.onboarding.parkplus

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * As a data class with an Array property, equals compares the array by reference, not by its
 * contents.
 */
data class ParkPlusProfileFragmentArgs(
    val plates: Array<String>,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("plates", this.plates)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkPlusProfileFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ParkPlusProfileFragmentArgs::class.java.classLoader
            // Checking the key first separates an absent argument from one explicitly stored as
            // null, and each case gets its own error message.
            if (!bundle.containsKey("plates")) {
                throw IllegalArgumentException("Required argument \"plates\" is missing and does not have an android:defaultValue")
            }
            val plates = bundle.getStringArray("plates") ?: throw IllegalArgumentException("Argument \"plates\" is marked as non-null but was passed a null value.")

            return ParkPlusProfileFragmentArgs(
                plates = plates,
            )
        }
    }
}
