/*
 * Turns a navigation Bundle into a typed holder of five required string arguments for the
 * drum-roll screen. fromBundle reads the keys in a fixed order: centerSlug, offerId, location,
 * locationDirections, storeSlug. It throws IllegalArgumentException at the first key that is
 * absent or holds null, so only that first failing key is reported. An instance is built only
 * after every key has passed both checks.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * All five properties are non-null Strings, and fromBundle fills each one from the Bundle key of
 * the same name.
 */
data class DrumRollFragmentArgs(
  val centerSlug: String,
  val offerId: String,
  val location: String,
  val locationDirections: String,
  val storeSlug: String,
) : NavArgs {
  companion object {
    /**
     * JvmStatic exposes fromBundle as a real static method, so Java callers can call
     * DrumRollFragmentArgs.fromBundle directly without going through Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): DrumRollFragmentArgs {
      // The class loader is set before any value is read, so the bundle unparcels its contents
      // with this app's class loader.
      bundle.classLoader = DrumRollFragmentArgs::class.java.classLoader
      val __centerSlug : String?
      if (bundle.containsKey("centerSlug")) {
        // containsKey has already passed, so a null here means the key was stored with an explicit
        // null value, not that it was missing.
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
      val __storeSlug : String?
      if (bundle.containsKey("storeSlug")) {
        __storeSlug = bundle.getString("storeSlug")
        if (__storeSlug == null) {
          throw IllegalArgumentException("Argument \"storeSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeSlug\" is missing and does not have an android:defaultValue")
      }
      // Every local has been null-checked by this point, so smart casts let these String? values
      // fill the non-null constructor parameters.
      return DrumRollFragmentArgs(__centerSlug, __offerId, __location, __locationDirections,
          __storeSlug)
    }
  }
}
