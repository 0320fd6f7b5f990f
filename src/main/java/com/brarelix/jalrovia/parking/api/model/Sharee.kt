/*
 * Wraps a single nullable email under the JSON key "email".
 */
package com.brarelix.jalrovia.parking.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sharee(
    @Json(name = "email") val email: String?
)
