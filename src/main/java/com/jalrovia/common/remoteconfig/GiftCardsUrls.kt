/*
 * Holds three required gift card links; howToUse maps to the JSON key how_to_use.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardsUrls(
    val support: String,
    @Json(name = "how_to_use")
    val howToUse: String,
    val purchase: String
)
