/*
 * Carries the arguments for a screen showing the centers of one state, and converts them to and
 * from an Android Bundle. toBundle stores each property under its own name, and fromBundle reads
 * the same keys. fromBundle requires stateRes, toolBarTitle, analyticsScreen and analyticsContext,
 * and uses the defaults for the other two when their keys are absent. Both methods must keep
 * identical key strings for a round trip to rebuild an equal object.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CentersByStateFragmentArgs(
    val stateRes: Int,
    val toolBarTitle: String?,
    val analyticsScreen: String,
    val analyticsContext: String?,
    val selectedCenterSlug: String = "",
    val showDetails: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("stateRes", this.stateRes)
        result.putString("toolBarTitle", this.toolBarTitle)
        result.putString("analyticsScreen", this.analyticsScreen)
        result.putString("analyticsContext", this.analyticsContext)
        result.putString("selectedCenterSlug", this.selectedCenterSlug)
        result.putBoolean("showDetails", this.showDetails)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CentersByStateFragmentArgs {
            bundle.classLoader = CentersByStateFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("stateRes")) {
                throw IllegalArgumentException("Required argument \"stateRes\" is missing and does not have an android:defaultValue")
            }
            // The key was checked above, so a 0 here comes from the bundle. Bundle.getInt also
            // returns 0 when the stored value is not an Int.
            val stateRes = bundle.getInt("stateRes")
            if (!bundle.containsKey("toolBarTitle")) {
                throw IllegalArgumentException("Required argument \"toolBarTitle\" is missing and does not have an android:defaultValue")
            }
            val toolBarTitle = bundle.getString("toolBarTitle")
            if (!bundle.containsKey("analyticsScreen")) {
                throw IllegalArgumentException("Required argument \"analyticsScreen\" is missing and does not have an android:defaultValue")
            }
            // A null stored under this key throws instead of reaching the non-null property.
            val analyticsScreen = bundle.getString("analyticsScreen")
                ?: throw IllegalArgumentException("Argument \"analyticsScreen\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("analyticsContext")) {
                throw IllegalArgumentException("Required argument \"analyticsContext\" is missing and does not have an android:defaultValue")
            }
            val analyticsContext = bundle.getString("analyticsContext")
            // An absent key gives the constructor default, but a key holding null throws. This
            // property is non-null, unlike toolBarTitle and analyticsContext.
            val selectedCenterSlug =
                if (bundle.containsKey("selectedCenterSlug")) bundle.getString("selectedCenterSlug")
                    ?: throw IllegalArgumentException("Argument \"selectedCenterSlug\" is marked as non-null but was passed a null value.") else ""
            // A missing key means false, as in the constructor.
            val showDetails =
                if (bundle.containsKey("showDetails")) bundle.getBoolean("showDetails") else false
            return CentersByStateFragmentArgs(
                stateRes,
                toolBarTitle,
                analyticsScreen,
                analyticsContext,
                selectedCenterSlug,
                showDetails
            )
        }
    }
}
