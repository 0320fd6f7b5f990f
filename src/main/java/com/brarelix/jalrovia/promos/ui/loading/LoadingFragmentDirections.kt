/*
 * Builds the navigation actions that lead away from the loading screen. Each companion factory
 * pairs an action id from R with its string arguments in a NavDirections object, which a
 * NavController reads through actionId and arguments. The result action carries no arguments; the
 * others use private classes that put each constructor string into a new Bundle on every read.
 * Equality and hashing cover every stored string, so two directions built from the same values are
 * equal.
 */
package com.brarelix.jalrovia.promos.ui.loading

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarelix.jalrovia.promos.R

/**
 * The private constructor and abstract modifier mean no instance can exist; callers use only the
 * companion functions.
 */
abstract class LoadingFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument bundle, so the destination gets only the
     * action id.
     */
    fun showPromosResult(): NavDirections = ActionOnlyNavDirections(R.id.showPromosResult)

    fun showCompetitionEntry(centerSlug: String, offerId: String): NavDirections =
      ShowCompetitionEntry(centerSlug, offerId)

    /**
     * The location and direction values are stored under the keys location and locationDirections,
     * not the storeTitle and storeDirections keys that showLocationRationale uses.
     */
    fun showDrumRoll(
      centerSlug: String,
      offerId: String,
      location: String,
      locationDirections: String,
      storeSlug: String
    ): NavDirections = ShowDrumRoll(centerSlug, offerId, location, locationDirections, storeSlug)

    fun showLocationRationale(
      centerSlug: String,
      offerId: String,
      storeTitle: String,
      storeDirections: String,
      storeSlug: String
    ): NavDirections = ShowLocationRationale(centerSlug, offerId, storeTitle, storeDirections, storeSlug)

    fun showPersonalDetails(centerSlug: String, offerId: String): NavDirections =
      ShowPersonalDetails(centerSlug, offerId)

    /**
     * Private, so it can only be built through showPersonalDetails and reached through the
     * NavDirections interface.
     */
    private class ShowPersonalDetails(private val centerSlug: String, private val offerId: String) :
      NavDirections {
      override val actionId: Int get() = R.id.showPersonalDetails

      // A new Bundle is built on each access, so changes a caller makes to one bundle never reach
      // this object or later reads.
      override val arguments: Bundle get() = Bundle().apply {
        putString("centerSlug", centerSlug)
        putString("offerId", offerId)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-type check keeps this from ever equalling a ShowCompetitionEntry, even one
        // holding the same two strings.
        if (other !is ShowPersonalDetails) return false
        if (centerSlug != other.centerSlug) return false
        return !(offerId != other.offerId)
      }

      // Order matters: with "a" (hash 97) and "b" (hash 98), centerSlug a and offerId b give 31 *
      // 97 + 98 = 3105, while the swap gives 3135.
      override fun hashCode(): Int = 31 * centerSlug.hashCode() + offerId.hashCode()

      override fun toString(): String =
        "ShowPersonalDetails(centerSlug=$centerSlug, offerId=$offerId)"
    }

    private class ShowCompetitionEntry(
      private val centerSlug: String,
      private val offerId: String
    ) : NavDirections {
      override val actionId: Int get() = R.id.showCompetitionEntry

      override val arguments: Bundle get() = Bundle().apply {
        putString("centerSlug", centerSlug)
        putString("offerId", offerId)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Same shape as ShowPersonalDetails, but only the action id differs, and the type check
        // keeps the two unequal.
        if (other !is ShowCompetitionEntry) return false
        if (centerSlug != other.centerSlug) return false
        return !(offerId != other.offerId)
      }

      override fun hashCode(): Int = 31 * centerSlug.hashCode() + offerId.hashCode()

      override fun toString(): String =
        "ShowCompetitionEntry(centerSlug=$centerSlug, offerId=$offerId)"
    }

    private class ShowLocationRationale(
      private val centerSlug: String,
      private val offerId: String,
      private val storeTitle: String,
      private val storeDirections: String,
      private val storeSlug: String
    ) : NavDirections {
      override val actionId: Int get() = R.id.showLocationRationale

      /**
       * The five keys match the constructor parameter names one to one.
       */
      override val arguments: Bundle get() = Bundle().apply {
        putString("centerSlug", centerSlug)
        putString("offerId", offerId)
        putString("storeTitle", storeTitle)
        putString("storeDirections", storeDirections)
        putString("storeSlug", storeSlug)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowLocationRationale) return false
        if (centerSlug != other.centerSlug) return false
        if (offerId != other.offerId) return false
        if (storeTitle != other.storeTitle) return false
        if (storeDirections != other.storeDirections) return false
        return !(storeSlug != other.storeSlug)
      }

      /**
       * Folds each field in constructor order, multiplying the running value by 31 before adding
       * the next hash; overflow simply wraps as Int.
       */
      override fun hashCode(): Int {
        var result = centerSlug.hashCode()
        result = 31 * result + offerId.hashCode()
        result = 31 * result + storeTitle.hashCode()
        result = 31 * result + storeDirections.hashCode()
        result = 31 * result + storeSlug.hashCode()
        return result
      }

      override fun toString(): String =
        "ShowLocationRationale(centerSlug=$centerSlug, offerId=$offerId, storeTitle=$storeTitle, storeDirections=$storeDirections, storeSlug=$storeSlug)"
    }

    private class ShowDrumRoll(
      private val centerSlug: String,
      private val offerId: String,
      private val location: String,
      private val locationDirections: String,
      private val storeSlug: String
    ) : NavDirections {
      override val actionId: Int get() = R.id.showDrumRoll

      /**
       * The bundle keys follow this class's own names, so a receiver of showDrumRoll reads
       * location and locationDirections.
       */
      override val arguments: Bundle get() = Bundle().apply {
        putString("centerSlug", centerSlug)
        putString("offerId", offerId)
        putString("location", location)
        putString("locationDirections", locationDirections)
        putString("storeSlug", storeSlug)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowDrumRoll) return false
        if (centerSlug != other.centerSlug) return false
        if (offerId != other.offerId) return false
        if (location != other.location) return false
        if (locationDirections != other.locationDirections) return false
        return !(storeSlug != other.storeSlug)
      }

      override fun hashCode(): Int {
        var result = centerSlug.hashCode()
        result = 31 * result + offerId.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + locationDirections.hashCode()
        result = 31 * result + storeSlug.hashCode()
        return result
      }

      /**
       * Prints every argument, including the direction strings, in full.
       */
      override fun toString(): String =
        "ShowDrumRoll(centerSlug=$centerSlug, offerId=$offerId, location=$location, locationDirections=$locationDirections, storeSlug=$storeSlug)"
    }
  }
}
