/*
 * Carries the card index and hidden flag for the gift card details screen and converts them to and
 * from a Bundle under the keys cardIndex and hidden. Both values are required: fromBundle throws
 * IllegalArgumentException when either key is absent, because neither has a default.
 */
package com.brarelix.jalrovia.cards.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCardDetailsFragmentArgs(
    val cardIndex: Int,
    val hidden: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("cardIndex", this.cardIndex)
        result.putBoolean("hidden", this.hidden)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCardDetailsFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this module's classes.
            bundle.classLoader = GiftCardDetailsFragmentArgs::class.java.classLoader
            val __cardIndex: Int
            // containsKey is checked first because getInt would silently return 0 for a missing
            // key.
            if (bundle.containsKey("cardIndex")) {
                __cardIndex = bundle.getInt("cardIndex")
            } else {
                throw IllegalArgumentException("Required argument \"cardIndex\" is missing and does not have an android:defaultValue")
            }
            val __hidden: Boolean
            // The same check is made for hidden, because getBoolean would otherwise return false
            // for a missing key.
            if (bundle.containsKey("hidden")) {
                __hidden = bundle.getBoolean("hidden")
            } else {
                throw IllegalArgumentException("Required argument \"hidden\" is missing and does not have an android:defaultValue")
            }
            return GiftCardDetailsFragmentArgs(__cardIndex, __hidden)
        }
    }
}
