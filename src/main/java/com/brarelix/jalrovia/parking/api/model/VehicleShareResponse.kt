/*
 * Holds one vehicle share decoded from JSON; every field is nullable and defaults to null, and the
 * JSON key vehicle fills plateInfo.
 */
package com.brarelix.jalrovia.parking.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleShareResponse(
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "owner")
    val owner: Owner? = null,
    @Json(name = "sharee")
    val sharee: Sharee? = null,
    @Json(name = "vehicle")
    val plateInfo: PlateInfoResponse? = null
)
