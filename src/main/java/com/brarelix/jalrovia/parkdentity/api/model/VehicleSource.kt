/*
 * Maps vehicle source JSON strings to enum values through a hand-built Moshi adapter.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(
  generateAdapter = false)
enum class VehicleSource {
  @Json(name = "account")
  ACCOUNT,
  @Json(name = "valet")
  VALET,
  @Json(name = "shared")
  SHARED,
  @Json(name = "")
  NONE,
  /**
   * UNKNOWN has no JSON name, and the adapter returns it for any unrecognized string.
   */
  UNKNOWN;

  companion object {
    /**
     * nullSafe lets a JSON null read as a Kotlin null instead of failing.
     */
    val ADAPTER: JsonAdapter<VehicleSource> = EnumJsonAdapter
        .create(VehicleSource::class.java)
        .withUnknownFallback(UNKNOWN)
        .nullSafe()
  }
}
