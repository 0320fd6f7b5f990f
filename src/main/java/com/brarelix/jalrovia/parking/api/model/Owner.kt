/*
 * Holds one nullable email, which Moshi reads from and writes to the JSON key "email".
 */
package com.brarelix.jalrovia.parking.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Owner(
    @Json(name = "email") val email: String?
)
