/*
 * Builds the navigation action that opens the upcoming-hours destination with a Store as its
 * argument. The private constructor keeps the outer class uninstantiable, so callers go through
 * the companion factory, which returns the private ShowUpComingHoursAction. Its bundle is built on
 * each read of arguments under the key "storeForHours".
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import java.io.Serializable

abstract class StoreNavDirections private constructor() {
  companion object {
      fun actionShowUpComingHours(storeForHours: Store): NavDirections =
              ShowUpComingHoursAction(
                      storeForHours = storeForHours
              )

  }

  private class ShowUpComingHoursAction(
      private val storeForHours: Store
  ) : NavDirections {
    /**
     * Every instance navigates by the same action id; only the Store differs.
     */
    override val actionId: Int = R.id.showUpComingHours

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // This is checked at runtime: Parcelable wins over Serializable, and a Store that implements
      // neither makes arguments throw UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(Store::class.java)) {
        result.putParcelable("storeForHours", this.storeForHours as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Store::class.java)) {
        result.putSerializable("storeForHours", this.storeForHours as Serializable)
      } else {
        throw UnsupportedOperationException(Store::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Two actions are equal only when their classes match and their stores compare equal, and
     * hashCode uses the same store, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ShowUpComingHoursAction

      if (storeForHours != other.storeForHours) return false

      return true
    }

    override fun hashCode(): Int {
      return storeForHours.hashCode()
    }

    override fun toString(): String {
      return "ShowUpComingHours(storeForHours=$storeForHours)"
    }
  }
}
