/*
 * Builds the navigation directions for the promo flow. Callers get a NavDirections from the
 * companion factory: its action id picks the destination, and its arguments Bundle carries string
 * values that the destination reads by key. Each of the three private action classes holds two or
 * five strings, builds a new Bundle whenever arguments is read, and compares and hashes on every
 * field, so two directions with the same values are equal. The result action has no arguments and
 * uses the library's action-only type. The action classes are private, so they can only be created
 * through the factory.
 */
package com.brarelix.jalrovia.promos.ui.location

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.promos.R

/**
 * Abstract, so it is never instantiated; it only groups the action classes and the factory.
 */
abstract class PromoNavDirections {
    /**
     * Direction to the competition entry destination, carrying the center and offer strings.
     */
    private class ShowCompetitionEntryAction(
        private val centerSlug: String,
        private val offerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.showCompetitionEntry

        /**
         * The Bundle is rebuilt on each read, so changes to one returned Bundle do not carry into
         * later reads. The keys must match the argument names the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("centerSlug", this.centerSlug)
                result.putString("offerId", this.offerId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check also smart-casts other, so the private fields of the other instance
            // can be compared below.
            if (other == null || other !is ShowCompetitionEntryAction) return false

            if (centerSlug != other.centerSlug) return false
            if (offerId != other.offerId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same fields that equals compares, which keeps equal objects hashing
            // alike. For example, field hashes 2 and 3 give 2*31+3 = 65.
            var result = centerSlug.hashCode()
            result = result * 31 + offerId.hashCode()
            return result
        }

        override fun toString(): String = "ShowCompetitionEntry(" +
                "centerSlug=$centerSlug, " +
                "offerId=$offerId" +
                ")"
    }

    /**
     * Direction to the drum roll destination; it carries the location text, the directions and the
     * store slug as well as the center and offer.
     */
    private class ShowDrumRollAction(
        private val centerSlug: String,
        private val offerId: String,
        private val location: String,
        private val locationDirections: String,
        private val storeSlug: String
    ) : NavDirections {
        override val actionId: Int = R.id.showDrumRoll

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("centerSlug", this.centerSlug)
                result.putString("offerId", this.offerId)
                result.putString("location", this.location)
                result.putString("locationDirections", this.locationDirections)
                result.putString("storeSlug", this.storeSlug)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ShowDrumRollAction) return false

            if (centerSlug != other.centerSlug) return false
            if (offerId != other.offerId) return false
            if (location != other.location) return false
            if (locationDirections != other.locationDirections) return false
            if (storeSlug != other.storeSlug) return false

            return true
        }

        /**
         * Expands to ((((c*31+o)*31+l)*31+d)*31+s). Large values wrap around in Int arithmetic and
         * do not fail.
         */
        override fun hashCode(): Int {
            var result = centerSlug.hashCode()
            result = result * 31 + offerId.hashCode()
            result = result * 31 + location.hashCode()
            result = result * 31 + locationDirections.hashCode()
            result = result * 31 + storeSlug.hashCode()
            return result
        }

        override fun toString(): String = "ShowDrumRoll(" +
                "centerSlug=$centerSlug, " +
                "offerId=$offerId, " +
                "location=$location, " +
                "locationDirections=$locationDirections, " +
                "storeSlug=$storeSlug" +
                ")"
    }

    /**
     * Holds the same fields as the competition entry action under a different action id. Because
     * equals checks the class, the two are never equal even when their strings match.
     */
    private class ShowPersonalDetailsAction(
        private val centerSlug: String,
        private val offerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.showPersonalDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("centerSlug", this.centerSlug)
                result.putString("offerId", this.offerId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ShowPersonalDetailsAction) return false

            if (centerSlug != other.centerSlug) return false
            if (offerId != other.offerId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = centerSlug.hashCode()
            result = result * 31 + offerId.hashCode()
            return result
        }

        override fun toString(): String = "ShowPersonalDetails(" +
                "centerSlug=$centerSlug, " +
                "offerId=$offerId" +
                ")"
    }

    /**
     * Callers use PromoNavDirections.showX(...) and receive only the NavDirections interface, not
     * the private types.
     */
    companion object ActionFactory {
        fun showCompetitionEntry(centerSlug: String, offerId: String): NavDirections =
            ShowCompetitionEntryAction(centerSlug, offerId)

        fun showDrumRoll(
            centerSlug: String,
            offerId: String,
            location: String,
            locationDirections: String,
            storeSlug: String
        ): NavDirections =
            ShowDrumRollAction(centerSlug, offerId, location, locationDirections, storeSlug)

        fun showPersonalDetails(centerSlug: String, offerId: String): NavDirections =
            ShowPersonalDetailsAction(centerSlug, offerId)

        /**
         * Needs no arguments, so the library's action-only directions are enough.
         */
        fun showPromosResult(): NavDirections =
            ActionOnlyNavDirections(
                R.id.showPromosResult
            )
    }
}
