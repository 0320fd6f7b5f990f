/*
 * Three required strings. The JSON key "how_to_use" maps to howToUse, and the other two keys match
 * their property names.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardsUrls (
    val support: String,
    @Json(name = "how_to_use")
    val howToUse: String,
    val purchase: String
)
