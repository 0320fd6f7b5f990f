/*
 * Moshi-mapped vehicle record with all fields nullable, where the JSON key "vehicle" fills
 * plateInfo.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json

data class VehicleResponse(
  val type: VehicleType?,
  val token: String?,
  val state: ShareState?,
  val owner: Owner?,
  @Json(name = "vehicle") val plateInfo: PlateInfoResponse?,
  val shares: List<Share>?
)
