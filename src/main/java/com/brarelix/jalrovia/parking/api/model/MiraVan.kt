/*
 * Moshi generates an adapter that maps the JSON keys homeCentre, parkerType and card onto nullable
 * properties, so a missing key gives null; note that homeCentre is read into the property spelled
 * homeCenter.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.CreditCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiraVan(
    @field:Json(name = "homeCentre") val homeCenter: String?,
    @field:Json(name = "parkerType") val parkerType: String?,
    @field:Json(name = "card") val card: CreditCard?
)
