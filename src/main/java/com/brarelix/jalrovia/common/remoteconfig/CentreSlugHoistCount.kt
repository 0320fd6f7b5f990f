/*
 * Pairs a centre slug, read from the JSON key "centerSlug", with its hoist count.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CentreSlugHoistCount(
    @Json(name = "centerSlug") val centreSlug: String,
    @Json(name = "hoistCount") val hoistCount: Int
)
