/*
 * Holds the PIN passed between navigation destinations, and turns it into or out of a Bundle under
 * the key "pin".
 */
package com.brarelix.jalrovia.cards.pin

import android.os.Bundle
import androidx.navigation.NavArgs

data class GenerateGiftCardResultFragmentArgs(
    val pin: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pin", this.pin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenerateGiftCardResultFragmentArgs {
            // Sets the class loader before any value is read, as the reads below need it.
            bundle.classLoader = GenerateGiftCardResultFragmentArgs::class.java.classLoader
            val __pin : String?
            if (bundle.containsKey("pin")) {
                __pin = bundle.getString("pin")
                requireNotNull(__pin) { "Argument \"pin\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            return GenerateGiftCardResultFragmentArgs(__pin)
        }
    }
}
