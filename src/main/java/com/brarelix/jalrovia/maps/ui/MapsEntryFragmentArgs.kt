/*
 * Carries two optional string identifiers for the maps entry screen, writing them into a Bundle
 * under keys equal to the property names and rebuilding them from one.
 */
package com.brarelix.jalrovia.maps.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the maps entry screen.
 */
data class MapsEntryFragmentArgs(
  val storeMapId: String? = null,
  val landmarkId: String? = null) : NavArgs {

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("storeMapId", this.storeMapId)
    result.putString("landmarkId", this.landmarkId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MapsEntryFragmentArgs {
      bundle.classLoader = MapsEntryFragmentArgs::class.java.classLoader
      val __storeMapId : String?
      if (bundle.containsKey("storeMapId")) {
        __storeMapId = bundle.getString("storeMapId")
      } else {
        __storeMapId = null
      }
      val __landmarkId : String?
      if (bundle.containsKey("landmarkId")) {
        __landmarkId = bundle.getString("landmarkId")
      } else {
        __landmarkId = null
      }
      return MapsEntryFragmentArgs(__storeMapId, __landmarkId)
    }
  }
}
