/*
 * Carries the verification screen's phone number through a navigation Bundle under the key
 * "phoneNumber". toBundle writes it, and fromBundle reads it back, throwing when the key is absent
 * or holds null.
 */
package com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode

import android.os.Bundle
import androidx.navigation.NavArgs

/** The add_mobile_nav_graph argument of enterVerificationCodeFragment: the number the code was sent to. */
data class EnterVerificationCodeFragmentArgs(
  val phoneNumber: String
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putString("phoneNumber", phoneNumber) }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnterVerificationCodeFragmentArgs {
      bundle.setClassLoader(EnterVerificationCodeFragmentArgs::class.java.classLoader)
      // A key that is present but maps to null passes this check and fails at the next one
      // instead.
      require(bundle.containsKey("phoneNumber")) { "Required argument \"phoneNumber\" is missing and does not have an android:defaultValue" }
      val phoneNumber = requireNotNull(bundle.getString("phoneNumber")) { "Argument \"phoneNumber\" is marked as non-null but was passed a null value." }
      return EnterVerificationCodeFragmentArgs(phoneNumber)
    }
  }
}
