package com.jalrovia.location.presence

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the user's presence within range of a centre.
 */
sealed class Presence : Comparable<Presence> {
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        PRESENT_VERIFIED("present+verified"),
        PRESENT("present"),
        SURROUNDS("surrounds"),
        NEAR("near"),
        FAR("far"),
        UNKNOWN("unknown")
    }

    abstract val status: String
    /**
     * Lower rank sorts first: Present 0, Surrounds 1, Near 2, Far 3, Unknown 4.
     */
    protected abstract val rank: Int

    /**
     * Represents the user's presence in a centre
     */
    data class Present(
        @Json(name = "verified") private val verified: Boolean,
        @Json(name = "locationLatLng") val locationLatLng: LatLng?,
        @Json(name = "locationAccuracy") val locationAccuracy: Double,
        @Json(name = "status") override val status: String = if (verified)
            Status.PRESENT_VERIFIED.value else Status.PRESENT.value
    ) : Presence() {

        override val rank: Int = 0

        val isVerified: Boolean
            get() = verified
    }

    data class Surrounds(
        @Json(name = "status") override val status: String = Status.SURROUNDS.value
    ) : Presence() {
        override val rank: Int = 1
    }

    data class Near(
        @Json(name = "status") override val status: String = Status.NEAR.value
    ) : Presence() {
        override val rank: Int = 2
    }

    data class Far(
        @Json(name = "distance") val distance: Double,
        @Json(name = "status") override val status: String = Status.FAR.value
    ) : Presence() {
        override val rank: Int = 3
    }

    data class Unknown(
        @Json(name = "status") override val status: String = Status.UNKNOWN.value
    ) : Presence() {
        override val rank: Int = 4
    }

    /**
     * Orders by rank, then verified Present before unverified, then nearer Far first, e.g.
     * Far(120.0) before Far(800.0).
     */
    override fun compareTo(other: Presence): Int {
        when {
            this.rank != other.rank -> {
                return this.rank.compareTo(other.rank)
            }
            this is Present && other is Present -> {
                // Verified presence ranks first
                return other.isVerified.compareTo(this.isVerified)
            }
            this is Far && other is Far -> {
                return this.distance.compareTo(other.distance)
            }
            else -> {
                // Other same-rank pairs compare as equal, including two Present values with the
                // same verification but different locations.
                return 0
            }
        }
    }

    /**
     * Whether [other] differs in rank or, when both are [Present], in value
     */
    fun isDifferentFrom(other: Presence): Boolean {
        // Two Far values with different distances count as the same here, unlike in compareTo.
        return when {
            this.rank != other.rank -> {
                true
            }
            this is Present && other is Present -> {
                // Data class equality, so a change in location, accuracy or status also counts as
                // different.
                this != other
            }
            else -> {
                // same rank and not both present
                false
            }
        }
    }

    /**
     * Whether this is [Present]
     */
    fun isPresent(): Boolean {
        return this is Present
    }

    /**
     * Whether this is either [Present] or [Surrounds]
     */
    fun isPresentOrSurrounds(): Boolean {
        return this is Surrounds || this is Present
    }

    /**
     * Formats the location of a [Present] as a [String] in the "lat,lng" format
     */
    fun formatLatLng(): String? {
        if (this is Present) {
            // Null when no location was recorded; otherwise, e.g., "-33.87,151.21".
            return locationLatLng?.let { "${it.latitude},${it.longitude}"}
        }
        return null
    }

    /**
     * Provides the location accuracy of a [Present], or 0.0 otherwise
     */
    fun accuracyOrZero(): Double {
        return if (this is Present) {
            // Only Present carries an accuracy.
            locationAccuracy
        } else {
            0.0
        }
    }
}
