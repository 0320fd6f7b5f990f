/*
 * Carries the optional launchContext argument for the parking home screen and converts it to and
 * from a Bundle or a SavedStateHandle, both under the same "launchContext" key. The two factories
 * read a missing key as null, so an absent argument and an explicit null give equal instances.
 */
package com.brarelix.jalrovia.parking.home.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ParkingHomeFragmentArgs(
    val launchContext: String? = null
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("launchContext", this@ParkingHomeFragmentArgs.launchContext)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["launchContext"] = this.launchContext
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingHomeFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ParkingHomeFragmentArgs::class.java.classLoader)
            return ParkingHomeFragmentArgs(
                launchContext = if (bundle.containsKey("launchContext")) bundle.getString("launchContext") else null
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParkingHomeFragmentArgs =
            ParkingHomeFragmentArgs(
                launchContext = if (savedStateHandle.contains("launchContext")) {
                    // Reads the stored value as a String; a key holding null also gives null.
                    savedStateHandle["launchContext"]
                } else {
                    null
                }
            )
    }
}
