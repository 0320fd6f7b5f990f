/*
 * Moshi generates this adapter and maps the JSON key "homeCentre" onto homeCenter, while the card
 * may be null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MiraVan(
    @Json(name = "homeCentre")
    val homeCenter: String?,
    val card: CreditCard?
)
