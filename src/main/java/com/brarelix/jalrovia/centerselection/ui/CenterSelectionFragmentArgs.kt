/*
 * Carries the arguments for the center selection screen and converts them to and from an Android
 * Bundle. toBundle writes each property under a key equal to its name, and fromBundle reads the
 * same keys back, so the two key sets must change together or a round trip breaks. fromBundle
 * requires the three string keys and falls back to false for the two flags.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CenterSelectionFragmentArgs(
    val analyticsScreen: String,
    val analyticsContext: String?,
    val workflowName: String?,
    val fromOnboarding: Boolean = false,
    val showSuggestions: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("analyticsScreen", this.analyticsScreen)
        result.putString("analyticsContext", this.analyticsContext)
        result.putString("workflowName", this.workflowName)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        result.putBoolean("showSuggestions", this.showSuggestions)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CenterSelectionFragmentArgs {
            bundle.classLoader = CenterSelectionFragmentArgs::class.java.classLoader
            // Presence and value are checked separately. analyticsContext and workflowName may
            // hold null, but their keys must exist. A bundle from toBundle therefore passes, while
            // a hand-built one missing any of these keys throws.
            if (!bundle.containsKey("analyticsScreen")) {
                throw IllegalArgumentException("Required argument \"analyticsScreen\" is missing and does not have an android:defaultValue")
            }
            val analyticsScreen = bundle.getString("analyticsScreen")
                ?: throw IllegalArgumentException("Argument \"analyticsScreen\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("analyticsContext")) {
                throw IllegalArgumentException("Required argument \"analyticsContext\" is missing and does not have an android:defaultValue")
            }
            val analyticsContext = bundle.getString("analyticsContext")
            if (!bundle.containsKey("workflowName")) {
                throw IllegalArgumentException("Required argument \"workflowName\" is missing and does not have an android:defaultValue")
            }
            val workflowName = bundle.getString("workflowName")
            // A missing flag key yields false, the constructor default.
            val fromOnboarding = if(bundle.containsKey("fromOnboarding")) bundle.getBoolean("fromOnboarding") else false
            val showSuggestions = if(bundle.containsKey("showSuggestions")) bundle.getBoolean("showSuggestions") else false
            return CenterSelectionFragmentArgs(analyticsScreen, analyticsContext, workflowName, fromOnboarding, showSuggestions)
        }
    }
}
