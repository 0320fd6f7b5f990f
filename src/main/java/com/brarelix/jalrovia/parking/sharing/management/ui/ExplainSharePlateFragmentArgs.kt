/*
 * Holds the required "plate" navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "plate". Both readers reject a missing key and a stored null with
 * IllegalArgumentException, so a constructed instance always has a non-null plate.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ExplainSharePlateFragmentArgs(
    val plate: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("plate", this.plate)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("plate", this.plate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExplainSharePlateFragmentArgs {
            // The bundle's class loader is set to the one that loaded this class before any value
            // is read from it.
            bundle.classLoader = ExplainSharePlateFragmentArgs::class.java.classLoader
            val __plate : String?
            if (bundle.containsKey("plate")) {
                __plate = bundle.getString("plate")
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            return ExplainSharePlateFragmentArgs(__plate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ExplainSharePlateFragmentArgs {
            val __plate : String?
            if (savedStateHandle.contains("plate")) {
                __plate =
                    savedStateHandle.get<String?>("plate")
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            return ExplainSharePlateFragmentArgs(__plate)
        }
    }
}
