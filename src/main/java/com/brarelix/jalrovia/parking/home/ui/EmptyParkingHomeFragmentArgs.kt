/*
 * Converts the optional launchContext argument to and from a Bundle or a SavedStateHandle, always
 * under the key "launchContext". When reading, a missing key gives null, the same as a stored
 * null. So toBundle followed by fromBundle returns an equal object.
 */
package com.brarelix.jalrovia.parking.home.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmptyParkingHomeFragmentArgs(
  val launchContext: String? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("launchContext", this.launchContext)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("launchContext", this.launchContext)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmptyParkingHomeFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = EmptyParkingHomeFragmentArgs::class.java.classLoader
      val __launchContext : String?
      if (bundle.containsKey("launchContext")) {
        __launchContext = bundle.getString("launchContext")
      } else {
        __launchContext = null
      }
      return EmptyParkingHomeFragmentArgs(__launchContext)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EmptyParkingHomeFragmentArgs {
      val __launchContext : String?
      if (savedStateHandle.contains("launchContext")) {
        __launchContext = savedStateHandle["launchContext"]
      } else {
        __launchContext = null
      }
      return EmptyParkingHomeFragmentArgs(__launchContext)
    }
  }
}
