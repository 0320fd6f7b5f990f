/*
 * Maps the owned and shared JSON strings to enum values, with UNKNOWN as the fallback.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(
  generateAdapter = false)
enum class VehicleType {
  @Json(name = "owned")
  OWNED,
  @Json(name = "shared")
  SHARED,
  UNKNOWN;

  companion object {
    /**
     * The adapter is built by hand because generateAdapter is false. Unrecognized strings become
     * UNKNOWN, and JSON null passes through as null.
     */
    val ADAPTER: JsonAdapter<VehicleType> = EnumJsonAdapter
        .create(VehicleType::class.java)
        .withUnknownFallback(UNKNOWN)
        .nullSafe()
  }
}
