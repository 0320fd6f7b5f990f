/*
 * Carries the one required string argument, stored under the key "context", and converts it to and
 * from a Bundle. toBundle writes the value under that key, and fromBundle reads it back.
 * fromBundle throws IllegalArgumentException when the key is absent and also when it is present
 * but holds null, so a built instance always has a non-null string.
 */
package com.brarelix.jalrovia.cards.wallet

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class AddGiftCardToWalletFragmentArgs(
  public val context: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("context", this.context)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddGiftCardToWalletFragmentArgs {
      bundle.classLoader = AddGiftCardToWalletFragmentArgs::class.java.classLoader
      val __context : String?
      if (bundle.containsKey("context")) {
        __context = bundle.getString("context")
        if (__context == null) {
          throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
      }
      return AddGiftCardToWalletFragmentArgs(__context)
    }
  }
}
