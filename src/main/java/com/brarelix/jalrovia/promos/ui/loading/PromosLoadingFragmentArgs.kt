/*
 * Holds the eight navigation arguments of the loading screen and converts them to and from a
 * Bundle, using each property's name as its key. fromBundle needs every key to be present and
 * every string to be non-null, and throws IllegalArgumentException otherwise. No argument has a
 * default value. validFrom and validTo are plain Ints with no range check. The fragment's
 * navArgs() delegate builds this object from its arguments Bundle.
 */
package com.brarelix.jalrovia.promos.ui.loading

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromosLoadingFragmentArgs(
  val offerId: String,
  val centreSlug: String,
  val validFrom: Int,
  val validTo: Int,
  val workflowContext: String,
  val storeTitle: String,
  val storeDirections: String,
  val storeSlug: String
) : NavArgs {
  /**
   * The keys must match the ones fromBundle reads, or the object cannot be read back from the
   * Bundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offerId", this.offerId)
    result.putString("centreSlug", this.centreSlug)
    result.putInt("validFrom", this.validFrom)
    result.putInt("validTo", this.validTo)
    result.putString("workflowContext", this.workflowContext)
    result.putString("storeTitle", this.storeTitle)
    result.putString("storeDirections", this.storeDirections)
    result.putString("storeSlug", this.storeSlug)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PromosLoadingFragmentArgs {
      // Gives the Bundle this class's loader before any values are read from it.
      bundle.classLoader = PromosLoadingFragmentArgs::class.java.classLoader
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      val __centreSlug : String?
      if (bundle.containsKey("centreSlug")) {
        __centreSlug = bundle.getString("centreSlug")
        if (__centreSlug == null) {
          throw IllegalArgumentException("Argument \"centreSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"centreSlug\" is missing and does not have an android:defaultValue")
      }
      val __validFrom : Int
      // Has no null check because getInt returns a primitive, so containsKey is the only check. A
      // key that holds another type reads as 0.
      if (bundle.containsKey("validFrom")) {
        __validFrom = bundle.getInt("validFrom")
      } else {
        throw IllegalArgumentException("Required argument \"validFrom\" is missing and does not have an android:defaultValue")
      }
      val __validTo : Int
      if (bundle.containsKey("validTo")) {
        __validTo = bundle.getInt("validTo")
      } else {
        throw IllegalArgumentException("Required argument \"validTo\" is missing and does not have an android:defaultValue")
      }
      val __workflowContext : String?
      if (bundle.containsKey("workflowContext")) {
        __workflowContext = bundle.getString("workflowContext")
        if (__workflowContext == null) {
          throw IllegalArgumentException("Argument \"workflowContext\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workflowContext\" is missing and does not have an android:defaultValue")
      }
      val __storeTitle : String?
      if (bundle.containsKey("storeTitle")) {
        __storeTitle = bundle.getString("storeTitle")
        if (__storeTitle == null) {
          throw IllegalArgumentException("Argument \"storeTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeTitle\" is missing and does not have an android:defaultValue")
      }
      val __storeDirections : String?
      if (bundle.containsKey("storeDirections")) {
        __storeDirections = bundle.getString("storeDirections")
        if (__storeDirections == null) {
          throw IllegalArgumentException("Argument \"storeDirections\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeDirections\" is missing and does not have an android:defaultValue")
      }
      val __storeSlug : String?
      if (bundle.containsKey("storeSlug")) {
        __storeSlug = bundle.getString("storeSlug")
        if (__storeSlug == null) {
          throw IllegalArgumentException("Argument \"storeSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeSlug\" is missing and does not have an android:defaultValue")
      }
      // The arguments are positional and follow the constructor's declaration order; both Int
      // values and all six Strings sit next to others of the same type, so swapping two of them
      // would still compile.
      return PromosLoadingFragmentArgs(__offerId, __centreSlug, __validFrom, __validTo,
          __workflowContext, __storeTitle, __storeDirections, __storeSlug)
    }
  }
}
