/*
 * Reads the required store argument for the hours screen out of a navigation Bundle. fromBundle
 * accepts only a present, non-null value and throws IllegalArgumentException otherwise.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brarelix.jalrovia.stores.model.Store
import java.io.Serializable

data class StoreUpcomingHoursFragmentArgs(
  public val storeForHours: Store,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreUpcomingHoursFragmentArgs {
      // Sets the class loader so the Store value can be restored from the bundle.
      bundle.setClassLoader(StoreUpcomingHoursFragmentArgs::class.java.classLoader)
      val __storeForHours : Store?
      if (bundle.containsKey("storeForHours")) {
        // Store must be Parcelable or Serializable to be read; otherwise
        // UnsupportedOperationException is thrown before any value is read.
        if (Parcelable::class.java.isAssignableFrom(Store::class.java) ||
            Serializable::class.java.isAssignableFrom(Store::class.java)) {
          __storeForHours = bundle.get("storeForHours") as Store?
        } else {
          throw UnsupportedOperationException(Store::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__storeForHours == null) {
          throw IllegalArgumentException("Argument \"storeForHours\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeForHours\" is missing and does not have an android:defaultValue")
      }
      return StoreUpcomingHoursFragmentArgs(__storeForHours)
    }
  }
}
