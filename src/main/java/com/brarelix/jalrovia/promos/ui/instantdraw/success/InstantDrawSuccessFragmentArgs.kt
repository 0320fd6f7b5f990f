/*
 * Holds the six string arguments of the instant-draw success screen and rebuilds them from a
 * Bundle. fromBundle reads the keys in the order the constructor takes them, and every one is
 * required. A key that is absent or maps to null makes it throw IllegalArgumentException, so the
 * object is only built when all six strings are present.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.success

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Implementing NavArgs is what lets the fragment obtain this class through the navArgs delegate.
 */
data class InstantDrawSuccessFragmentArgs(
  val luckyTitle: String,
  val luckySubtitle: String,
  val centreSlug: String,
  val location: String,
  val locationDirections: String,
  val storeSlug: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstantDrawSuccessFragmentArgs {
      bundle.classLoader = InstantDrawSuccessFragmentArgs::class.java.classLoader
      // containsKey separates a missing key from one stored with an explicit null, so each case
      // gets its own message; getString alone would return null for both.
      val __luckyTitle : String?
      if (bundle.containsKey("luckyTitle")) {
        __luckyTitle = bundle.getString("luckyTitle")
        if (__luckyTitle == null) {
          throw IllegalArgumentException("Argument \"luckyTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"luckyTitle\" is missing and does not have an android:defaultValue")
      }
      val __luckySubtitle : String?
      if (bundle.containsKey("luckySubtitle")) {
        __luckySubtitle = bundle.getString("luckySubtitle")
        if (__luckySubtitle == null) {
          throw IllegalArgumentException("Argument \"luckySubtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"luckySubtitle\" is missing and does not have an android:defaultValue")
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
      val __location : String?
      if (bundle.containsKey("location")) {
        __location = bundle.getString("location")
        if (__location == null) {
          throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __locationDirections : String?
      if (bundle.containsKey("locationDirections")) {
        __locationDirections = bundle.getString("locationDirections")
        if (__locationDirections == null) {
          throw IllegalArgumentException("Argument \"locationDirections\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationDirections\" is missing and does not have an android:defaultValue")
      }
      // Checks stop at the first failing key in this order. For example, a bundle missing both
      // location and storeSlug reports only location, since location is checked fourth and
      // storeSlug last.
      val __storeSlug : String?
      if (bundle.containsKey("storeSlug")) {
        __storeSlug = bundle.getString("storeSlug")
        if (__storeSlug == null) {
          throw IllegalArgumentException("Argument \"storeSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeSlug\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when all six locals were assigned non-null values, so they
      // smart-cast to String for the non-null constructor parameters.
      return InstantDrawSuccessFragmentArgs(__luckyTitle, __luckySubtitle, __centreSlug, __location,
          __locationDirections, __storeSlug)
    }
  }
}
