/*
 * Reads the hidden flag from a navigation Bundle, giving true when the key is absent.
 */
package com.brarelix.jalrovia.cards.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCardsFragmentArgs(
    val hidden: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCardsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = GiftCardsFragmentArgs::class.java.classLoader
            return GiftCardsFragmentArgs(
                hidden = if (bundle.containsKey("hidden")) bundle.getBoolean("hidden") else true
            )
        }
    }
}
