/*
 * Carries the store screen's navigation arguments and converts them to and from a Bundle. Both
 * slugs are required, context falls back to "route", and correlationId and query may be null.
 * toBundle writes all five keys, null values included, so a bundle it produced always passes the
 * key checks in fromBundle.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreFragmentArgs(
  val centerSlug: String,
  val storeSlug: String,
  val context: String = "route",
  val correlationId: String? = null,
  val query: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("centerSlug", this.centerSlug)
    result.putString("storeSlug", this.storeSlug)
    result.putString("context", this.context)
    result.putString("correlationId", this.correlationId)
    result.putString("query", this.query)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = StoreFragmentArgs::class.java.classLoader
      // A required slug fails in two ways: a missing key throws IllegalArgumentException, and a
      // key present with a null value fails requireNotNull, which also throws
      // IllegalArgumentException.
      val __centerSlug : String?
      if (bundle.containsKey("centerSlug")) {
        __centerSlug = bundle.getString("centerSlug")
        requireNotNull(__centerSlug) { "Argument \"centerSlug\" is marked as non-null but was passed a null value." }
      } else {
        throw IllegalArgumentException("Required argument \"centerSlug\" is missing and does not have an android:defaultValue")
      }
      val __storeSlug : String?
      if (bundle.containsKey("storeSlug")) {
        __storeSlug = bundle.getString("storeSlug")
        requireNotNull(__storeSlug) { "Argument \"storeSlug\" is marked as non-null but was passed a null value." }
      } else {
        throw IllegalArgumentException("Required argument \"storeSlug\" is missing and does not have an android:defaultValue")
      }
      // The "route" default applies only when the key is absent; a present key holding null still
      // throws.
      val __context : String?
      if (bundle.containsKey("context")) {
        __context = bundle.getString("context")
        requireNotNull(__context) { "Argument \"context\" is marked as non-null but was passed a null value." }
      } else {
        __context = "route"
      }
      // The optional values end up null whether their key is missing or present with a null value.
      val __correlationId : String?
      if (bundle.containsKey("correlationId")) {
        __correlationId = bundle.getString("correlationId")
      } else {
        __correlationId = null
      }
      val __query : String?
      if (bundle.containsKey("query")) {
        __query = bundle.getString("query")
      } else {
        __query = null
      }
      return StoreFragmentArgs(__centerSlug, __storeSlug, __context, __correlationId, __query)
    }
  }
}
