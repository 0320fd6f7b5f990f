/*
 * Carries a nullable first and last name to and from a Bundle under the keys "firstName" and
 * "lastName"; toBundle writes both keys, and fromBundle reads them back.
 */
package com.brarelix.jalrovia.account.ui.profile.name

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddNameActivityArgs(
  val firstName: String?,
  val lastName: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Both keys are stored even when the value is null, which is what lets fromBundle's presence
    // checks pass.
    result.putString("firstName", this.firstName)
    result.putString("lastName", this.lastName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNameActivityArgs {
      bundle.setClassLoader(AddNameActivityArgs::class.java.classLoader)
      // Only a missing key throws; a key stored with null gives a null name.
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
      } else {
        throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
      }
      return AddNameActivityArgs(__firstName, __lastName)
    }
  }
}
