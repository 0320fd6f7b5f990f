/*
 * Carries the single required plate string between navigation destinations, converting it to and
 * from a Bundle or a SavedStateHandle under the key "plate". Both readers throw
 * IllegalArgumentException when the key is absent or its value is null, so every built instance
 * holds a non-null plate. Each writer stores under the same key its reader expects, so a round
 * trip returns an equal instance.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InviteSharePlateFragmentArgs(
    val plate: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteSharePlateFragmentArgs {
            bundle.setClassLoader(InviteSharePlateFragmentArgs::class.java.classLoader)
            val __plate: String
            // A missing key and a key mapped to null fail with different messages, which tells the
            // two cases apart.
            if (bundle.containsKey("plate")) {
                val plate : String? = bundle.getString("plate")
                if (plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value.")
                } else {
                    __plate = plate
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            return InviteSharePlateFragmentArgs(__plate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InviteSharePlateFragmentArgs {
            val __plate : String?
            if (savedStateHandle.contains("plate")) {
                __plate = savedStateHandle["plate"]
                // This null check also smart-casts __plate to String, so the constructor call
                // below compiles.
                if (__plate == null) {
                    throw IllegalArgumentException("Argument \"plate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plate\" is missing and does not have an android:defaultValue")
            }
            return InviteSharePlateFragmentArgs(__plate)
        }
    }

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
}
