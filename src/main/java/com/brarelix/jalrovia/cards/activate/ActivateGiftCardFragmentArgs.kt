/*
 * Carries the one required navigation argument, linkCode, to and from a Bundle under the key
 * "linkCode". fromBundle rejects a missing key or a null value with IllegalArgumentException.
 * Equality and hashing depend only on linkCode.
 */
package com.brarelix.jalrovia.cards.activate

import android.os.Bundle
import androidx.navigation.NavArgs

class ActivateGiftCardFragmentArgs(
  val linkCode: String
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("linkCode", linkCode)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActivateGiftCardFragmentArgs) return false

    if (linkCode != other.linkCode) return false

    return true
  }

  override fun hashCode(): Int {
    return linkCode.hashCode()
  }

  override fun toString(): String {
    return "ActivateGiftCardFragmentArgs(linkCode=$linkCode)"
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ActivateGiftCardFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = ActivateGiftCardFragmentArgs::class.java.classLoader
      val __linkCode : String?
      if (bundle.containsKey("linkCode")) {
        __linkCode = bundle.getString("linkCode")
        // A key that is present but holds null fails the same way as a missing key, so the
        // constructed args never hold null.
        if (__linkCode == null) {
          throw IllegalArgumentException("Argument \"linkCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"linkCode\" is missing and does not have an android:defaultValue")
      }
      return ActivateGiftCardFragmentArgs(__linkCode)
    }
  }
}
