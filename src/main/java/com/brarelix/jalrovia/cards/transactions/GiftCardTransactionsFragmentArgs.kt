/*
 * Carries the transactions screen's two navigation arguments and converts them to and from a
 * Bundle under the keys "referenceNumber" and "hidden". fromBundle requires both keys and throws
 * IllegalArgumentException otherwise, so a Bundle from toBundle reads back to an equal instance.
 */
package com.brarelix.jalrovia.cards.transactions

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCardTransactionsFragmentArgs(
    val referenceNumber: String,
    val hidden: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("referenceNumber", this.referenceNumber)
    result.putBoolean("hidden", this.hidden)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GiftCardTransactionsFragmentArgs {
      bundle.classLoader = GiftCardTransactionsFragmentArgs::class.java.classLoader
      val __referenceNumber : String?
      if (bundle.containsKey("referenceNumber")) {
        __referenceNumber = bundle.getString("referenceNumber")
        // A key that is present but holds null is rejected too, because referenceNumber is
        // non-null.
        if (__referenceNumber == null) {
          throw IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue")
      }
      val __hidden : Boolean
      // containsKey is checked first because getBoolean silently returns false for a missing key.
      if (bundle.containsKey("hidden")) {
        __hidden = bundle.getBoolean("hidden")
      } else {
        throw IllegalArgumentException("Required argument \"hidden\" is missing and does not have an android:defaultValue")
      }
      return GiftCardTransactionsFragmentArgs(__referenceNumber, __hidden)
    }
  }
}
