/*
 * Reads the nullable first and last name from a fragment's arguments Bundle; unlike
 * AddNameActivityArgs there is no toBundle, so it only parses.
 */
package com.brarelix.jalrovia.account.ui.profile.name

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddNameFragmentArgs(
  val firstName: String?,
  val lastName: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNameFragmentArgs {
      bundle.setClassLoader(AddNameFragmentArgs::class.java.classLoader)
      // Both keys must be present, but either value may be null; a missing key throws
      // IllegalArgumentException.
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        throw java.lang.IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
      } else {
        throw java.lang.IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
      }
      return AddNameFragmentArgs(__firstName, __lastName)
    }
  }
}
