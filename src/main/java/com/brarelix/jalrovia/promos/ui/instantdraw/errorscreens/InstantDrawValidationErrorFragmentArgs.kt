/*
 * Holds the error title and subtitle for the validation error screen, rebuilt from a navigation
 * Bundle by fromBundle.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstantDrawValidationErrorFragmentArgs(
    val errorTitle: String,
    val errorSubtitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstantDrawValidationErrorFragmentArgs {
            bundle.setClassLoader(InstantDrawValidationErrorFragmentArgs::class.java.classLoader)
			// Both keys are required, and a missing key or one mapped to null throws
			// IllegalArgumentException. errorTitle is checked first, so only the first failure is
			// reported.
			val __errorTitle : String?
			if (bundle.containsKey("errorTitle")) {
				__errorTitle = bundle.getString("errorTitle")
				if (__errorTitle == null) {
					throw IllegalArgumentException("Argument \"errorTitle\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"errorTitle\" is missing and does not have an android:defaultValue")
			}
			val __errorSubtitle : String?
			if (bundle.containsKey("errorSubtitle")) {
				__errorSubtitle = bundle.getString("errorSubtitle")
				if (__errorSubtitle == null) {
					throw IllegalArgumentException("Argument \"errorSubtitle\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"errorSubtitle\" is missing and does not have an android:defaultValue")
			}
            // Empty strings pass these checks, so errorTitle "" with errorSubtitle "" builds fine
            // and ErrorContent then falls back to the generic message.
            return InstantDrawValidationErrorFragmentArgs(__errorTitle, __errorSubtitle)
        }
    }
}
