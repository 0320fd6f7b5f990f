/*
 * Carries the one required navigation argument, a plate string, between a Bundle or
 * SavedStateHandle and a typed object. The writers store it under the key "plate" and the
 * companion readers look up that same key, so renaming it on only one side breaks the round trip.
 * Both readers throw IllegalArgumentException for a missing key and for a null value instead of
 * supplying a default.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SharePlateManagementFragmentArgs(
    val plate: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("plate", this.plate)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["plate"] = this.plate
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SharePlateManagementFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this app's
            // classes.
            bundle.classLoader = SharePlateManagementFragmentArgs::class.java.classLoader
            val __plate : String?
            if (bundle.containsKey("plate")) {
                __plate = bundle.getString("plate")
                // A key that is present but maps to null is rejected, with a different message
                // from a missing key.
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            return SharePlateManagementFragmentArgs(__plate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SharePlateManagementFragmentArgs {
            val __plate : String?
            if (savedStateHandle.contains("plate")) {
                __plate = savedStateHandle["plate"]
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            return SharePlateManagementFragmentArgs(__plate)
        }
    }
}
