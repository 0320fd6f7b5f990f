/*
 * Converts a location-enabling screen's arguments between a Bundle and a typed value. toBundle
 * writes each field under a key equal to its property name, and fromBundle reads the same keys
 * back, throwing IllegalArgumentException when a required key is missing or the string is null.
 */
package com.brarelix.jalrovia.location.permission.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocationEnablerFragmentArgs(
  public val context: String,
  public val menu: Int,
  public val title: Int,
  public val primaryButton: Int,
  public val secondaryButton: Int,
  public val isOnboarding: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("context", this.context)
    result.putInt("menu", this.menu)
    result.putInt("title", this.title)
    result.putInt("primaryButton", this.primaryButton)
    result.putInt("secondaryButton", this.secondaryButton)
    result.putBoolean("isOnboarding", this.isOnboarding)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LocationEnablerFragmentArgs {
      // Setting the class loader before any read lets the Bundle unparcel its contents with this
      // app's classes.
      bundle.classLoader = LocationEnablerFragmentArgs::class.java.classLoader
      val __context : String?
      if (bundle.containsKey("context")) {
        __context = bundle.getString("context")
        if (__context == null) {
          throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
      }
      val __menu : Int
      if (bundle.containsKey("menu")) {
        // getInt would give 0 for an absent key, so the containsKey check is what makes these ints
        // required instead of silently zero.
        __menu = bundle.getInt("menu")
      } else {
        throw IllegalArgumentException("Required argument \"menu\" is missing and does not have an android:defaultValue")
      }
      val __title : Int
      if (bundle.containsKey("title")) {
        __title = bundle.getInt("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __primaryButton : Int
      if (bundle.containsKey("primaryButton")) {
        __primaryButton = bundle.getInt("primaryButton")
      } else {
        throw IllegalArgumentException("Required argument \"primaryButton\" is missing and does not have an android:defaultValue")
      }
      val __secondaryButton : Int
      if (bundle.containsKey("secondaryButton")) {
        __secondaryButton = bundle.getInt("secondaryButton")
      } else {
        throw IllegalArgumentException("Required argument \"secondaryButton\" is missing and does not have an android:defaultValue")
      }
      val __isOnboarding : Boolean
      if (bundle.containsKey("isOnboarding")) {
        __isOnboarding = bundle.getBoolean("isOnboarding")
      } else {
        // Matches the constructor default, so a Bundle without isOnboarding and a direct
        // construction without it both give true.
        __isOnboarding = true
      }
      return LocationEnablerFragmentArgs(__context, __menu, __title, __primaryButton, __secondaryButton, __isOnboarding)
    }
  }
}
