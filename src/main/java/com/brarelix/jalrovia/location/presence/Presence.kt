/*
 * Models where a device stands relative to a region as a sealed hierarchy ranked from Present (0)
 * to Unknown (5). Each subclass carries the location accuracy and a status string that defaults to
 * a Status value, with Moshi Json names for serialisation. Sorting uses rank first, then
 * tie-breaks within a subclass, so the best match comes first.
 */
package com.brarelix.jalrovia.location.presence

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class Presence : Comparable<Presence> {
  abstract val status: String
  abstract val locationAccuracy: Double
  protected abstract val rank: Int

  @JsonClass(generateAdapter = false)
  enum class Status(val value: String) {
    PRESENT_VERIFIED("present+verified"),
    PRESENT("present"),
    SURROUNDS("surrounds"),
    NEAR("near"),
    FAR("far"),
    INDETERMINATE("indeterminate"),
    UNKNOWN("unknown"),
  }

  /**
   * Lower rank sorts first: Present against Near gives a negative result. For two Present values
   * the order is reversed, so verified true sorts before false. Two Far values compare by
   * distance, then accuracy. Every other same-rank pair compares by accuracy alone, with the
   * smaller value first.
   */
  fun compareWith(other: Presence): Int = when {
    rank != other.rank -> rank.compareTo(other.rank)
    this is Present && other is Present -> {
      other.verified.compareTo(this.verified) // reversed
    }
    this is Far && other is Far -> {
      val cmp = this.distance.compareTo(other.distance)
      if (cmp != 0) cmp else this.locationAccuracy.compareTo(other.locationAccuracy)
    }
    else -> {
      this.locationAccuracy.compareTo(other.locationAccuracy)
    }
  }

  override fun compareTo(other: Presence): Int = compareWith(other)

  fun differsFrom(other: Presence): Boolean {
    // Data-class equality already fails across subclasses, so this is true whenever the values are
    // unequal, and a change in accuracy alone counts.
    return this.rank != other.rank || !this.equals(other)
  }

  val isPresent: Boolean
    get() = this is Present

  // returns true for Surrounds or Present
  val isInside: Boolean
    get() = this is Surrounds || this is Present

  data class Present(
    @Json(name = "verified") val verified: Boolean,
    @Json(name = "locationLatLng") val locationLatLng: LatLng?,
    @Json(name = "locationAccuracy") override val locationAccuracy: Double,
    @Json(name = "status") override val status: String = if (verified) {
      Status.PRESENT_VERIFIED.value
    } else {
      Status.PRESENT.value
    },
  ) : Presence() { override val rank = 0 }
  /**
   * Formats the location as "lat,lng". The result is null for non-Present values and for a Present
   * without a location.
   */
  fun getLocationStr(): String? = if (this is Present) this.locationLatLng?.let { "${it.latitude},${it.longitude}" } else null

  data class Surrounds(
    @Json(name = "locationAccuracy") override val locationAccuracy: Double,
    @Json(name = "status") override val status: String = Status.SURROUNDS.value,
  ) : Presence() { override val rank = 1 }

  data class Near(
    @Json(name = "locationAccuracy") override val locationAccuracy: Double,
    @Json(name = "status") override val status: String = Status.NEAR.value,
  ) : Presence() { override val rank = 2 }

  data class Far(
    @Json(name = "locationAccuracy") override val locationAccuracy: Double,
    @Json(name = "distance") val distance: Double,
    @Json(name = "status") override val status: String = Status.FAR.value,
  ) : Presence() { override val rank = 3 }

  data class Indeterminate(
    @Json(name = "locationAccuracy") override val locationAccuracy: Double,
    @Json(name = "status") override val status: String = Status.INDETERMINATE.value,
  ) : Presence() { override val rank = 4 }

  data class Unknown(
    @Json(name = "locationAccuracy") override val locationAccuracy: Double = 0.0,
    @Json(name = "status") override val status: String = Status.UNKNOWN.value,
  ) : Presence() { override val rank = 5 }

  companion object
}
