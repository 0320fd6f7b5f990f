/*
 * Holds this fragment's navigation arguments and converts them to and from a Bundle under keys
 * matching the property names. Every field has a default, so fromBundle tolerates missing keys:
 * isAppUpdate falls back to false and each string falls back to an empty string. A key that is
 * present but holds null is rejected, so a non-null property never receives null.
 */
package com.brarelix.jalrovia.promos.ui.compose

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromotionEntryFragmentArgs(
  val isAppUpdate: Boolean = false,
  val url: String = "",
  val storeTitle: String = "",
  val storeDescription: String = "",
  val storeSlug: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isAppUpdate", this.isAppUpdate)
    result.putString("url", this.url)
    result.putString("storeTitle", this.storeTitle)
    result.putString("storeDescription", this.storeDescription)
    result.putString("storeSlug", this.storeSlug)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PromotionEntryFragmentArgs {
      // Gives the bundle this class's loader before any values are read from it.
      bundle.classLoader = PromotionEntryFragmentArgs::class.java.classLoader
      val __isAppUpdate : Boolean
      if (bundle.containsKey("isAppUpdate")) {
        __isAppUpdate = bundle.getBoolean("isAppUpdate")
      } else {
        __isAppUpdate = false
      }
      val __url : String
      if (bundle.containsKey("url")) {
        // For example, a bundle with "url" mapped to null throws here, while a bundle without the
        // key yields an empty string below.
        __url = bundle.getString("url")
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      } else {
        __url = ""
      }
      val __storeTitle : String
      if (bundle.containsKey("storeTitle")) {
        __storeTitle = bundle.getString("storeTitle")
            ?: throw IllegalArgumentException("Argument \"storeTitle\" is marked as non-null but was passed a null value.")
      } else {
        __storeTitle = ""
      }
      val __storeDescription : String
      if (bundle.containsKey("storeDescription")) {
        __storeDescription = bundle.getString("storeDescription")
            ?: throw IllegalArgumentException("Argument \"storeDescription\" is marked as non-null but was passed a null value.")
      } else {
        __storeDescription = ""
      }
      val __storeSlug : String
      if (bundle.containsKey("storeSlug")) {
        __storeSlug = bundle.getString("storeSlug")
            ?: throw IllegalArgumentException("Argument \"storeSlug\" is marked as non-null but was passed a null value.")
      } else {
        __storeSlug = ""
      }
      // Arguments are passed by position, so their order must match the constructor's parameter
      // order.
      return PromotionEntryFragmentArgs(__isAppUpdate, __url, __storeTitle, __storeDescription,
          __storeSlug)
    }
  }
}
