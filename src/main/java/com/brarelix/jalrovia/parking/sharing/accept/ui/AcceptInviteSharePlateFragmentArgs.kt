/*
 * Holds the one required "token" navigation argument for the accept-invite fragment and
 * round-trips it through a Bundle, failing with IllegalArgumentException when it is absent or
 * null.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AcceptInviteSharePlateFragmentArgs(
  val token: String
) : NavArgs {
  /**
   * Writes the same "token" key that fromBundle reads back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("token", this.token)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AcceptInviteSharePlateFragmentArgs {
      // Sets the class loader before any read, so the bundle unparcels its contents with this
      // app's classes.
      bundle.classLoader = AcceptInviteSharePlateFragmentArgs::class.java.classLoader
      val __token : String?
      if (bundle.containsKey("token")) {
        __token = bundle.getString("token")
        // A key that is present but holds null is rejected too, not only a missing key.
        if (__token == null) {
          throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      return AcceptInviteSharePlateFragmentArgs(__token)
    }
  }
}
