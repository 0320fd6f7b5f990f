/*
 * Moshi-mapped vehicle record in which every field is nullable, so missing JSON keys decode to
 * null; the JSON key "vehicle" is read into plateInfo.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.common.network.model.VehicleType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleResponse(
    @Json(name = "type") val type: VehicleType?,
    @Json(name = "token") val token: String?,
    @Json(name = "state") val state: ShareState?,
    @Json(name = "owner") val owner: Owner?,
    @Json(name = "vehicle") val plateInfo: PlateInfoResponse?,
    @Json(name = "shares") val shares: List<Share>?
)
