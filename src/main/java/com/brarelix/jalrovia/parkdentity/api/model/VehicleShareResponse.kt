/*
 * Moshi-mapped share record with all fields nullable, where the JSON key "vehicle" fills
 * plateInfo.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json

data class VehicleShareResponse(
  val token: String?,
  val owner: Owner?,
  val sharee: Sharee?,
  @Json(name = "vehicle") val plateInfo: PlateInfoResponse?
)
