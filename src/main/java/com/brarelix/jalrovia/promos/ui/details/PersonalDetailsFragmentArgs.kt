/*
 * Holds the two required string navigation arguments for the personal details screen and rebuilds
 * them from a Bundle. fromBundle checks centerSlug first and then offerId, and it throws
 * IllegalArgumentException when a key is absent or holds null. A bundle missing both keys
 * therefore reports only centerSlug.
 */
package com.brarelix.jalrovia.promos.ui.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class PersonalDetailsFragmentArgs(
    val centerSlug: String,
    val offerId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonalDetailsFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents.
            bundle.classLoader = PersonalDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("centerSlug")) {
                throw IllegalArgumentException("Required argument \"centerSlug\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null passes containsKey, yet getString returns
            // null, so it fails here.
            val centerSlug = bundle.getString("centerSlug")
                ?: throw IllegalArgumentException("Argument \"centerSlug\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("offerId")) {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            val offerId = bundle.getString("offerId")
                ?: throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")

            return PersonalDetailsFragmentArgs(centerSlug, offerId)
        }
    }
}
