/*
 * Wraps one precision flag for a permission screen and stores it in a Bundle under "isPrecise".
 */
package com.brarelix.jalrovia.location.permission.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocationPermissionEnablerFragmentArgs(
  public val isPrecise: Boolean
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isPrecise", this.isPrecise)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LocationPermissionEnablerFragmentArgs {
      bundle.classLoader = LocationPermissionEnablerFragmentArgs::class.java.classLoader
      val __isPrecise : Boolean
      if (bundle.containsKey("isPrecise")) {
        __isPrecise = bundle.getBoolean("isPrecise")
      } else {
        // The constructor has no default, but reading a Bundle without the key yields false.
        __isPrecise = false
      }
      return LocationPermissionEnablerFragmentArgs(__isPrecise)
    }
  }
}
