/*
 * Holds the two texts for the unlucky screen and rebuilds them from a navigation Bundle.
 * fromBundle checks each key in turn and fails on the first one that is missing or null.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstantDrawUnluckyFragmentArgs(
    val unluckyTitle: String,
    val unluckySubtitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstantDrawUnluckyFragmentArgs {
            // Sets the loader the Bundle uses to unparcel its contents, before any value is read.
            bundle.setClassLoader(InstantDrawUnluckyFragmentArgs::class.java.classLoader)
			val __unluckyTitle : String?
			if (bundle.containsKey("unluckyTitle")) {
				__unluckyTitle = bundle.getString("unluckyTitle")
				// A key that is present but holds null is rejected too, because both fields are
				// non-null.
				if (__unluckyTitle == null) {
					throw IllegalArgumentException("Argument \"unluckyTitle\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"unluckyTitle\" is missing and does not have an android:defaultValue")
			}
			val __unluckySubtitle : String?
			if (bundle.containsKey("unluckySubtitle")) {
				__unluckySubtitle = bundle.getString("unluckySubtitle")
				if (__unluckySubtitle == null) {
					throw IllegalArgumentException("Argument \"unluckySubtitle\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"unluckySubtitle\" is missing and does not have an android:defaultValue")
			}
            return InstantDrawUnluckyFragmentArgs(__unluckyTitle, __unluckySubtitle)
        }
    }
}
