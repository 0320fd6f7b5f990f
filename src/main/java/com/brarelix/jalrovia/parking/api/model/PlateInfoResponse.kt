/*
 * Carries a plate lookup reply whose three fields are all nullable and stay null when absent,
 * mapped from the JSON keys named in each annotation.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateInfoResponse(
    @Json(name = "plate") val plate: String?,
    @Json(name = "registeredIn") val registeredIn: RegisteredIn?,
    @Json(name = "hasPaymentMethod") val hasPaymentMethod: Boolean?
)
