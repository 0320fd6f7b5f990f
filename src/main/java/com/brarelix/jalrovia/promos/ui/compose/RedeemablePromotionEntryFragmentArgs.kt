/*
 * Holds the two required navigation arguments for a redeemable promotion and converts them to and
 * from a Bundle keyed by the property names. Unlike the promotion entry arguments, neither field
 * has a default, so fromBundle throws IllegalArgumentException when a key is missing or maps to
 * null.
 */
package com.brarelix.jalrovia.promos.ui.compose

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedeemablePromotionEntryFragmentArgs(
  val centerSlug: String,
  val offerId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("centerSlug", this.centerSlug)
    result.putString("offerId", this.offerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RedeemablePromotionEntryFragmentArgs {
      bundle.classLoader = RedeemablePromotionEntryFragmentArgs::class.java.classLoader
      // Declared nullable so the null check can throw; because every other path throws, the value
      // is smart-cast to String at the return.
      val __centerSlug : String?
      if (bundle.containsKey("centerSlug")) {
        __centerSlug = bundle.getString("centerSlug")
        if (__centerSlug == null) {
          throw IllegalArgumentException("Argument \"centerSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"centerSlug\" is missing and does not have an android:defaultValue")
      }
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      return RedeemablePromotionEntryFragmentArgs(__centerSlug, __offerId)
    }
  }
}
