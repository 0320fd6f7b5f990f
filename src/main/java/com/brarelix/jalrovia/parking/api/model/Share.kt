/*
 * Describes one share with a token, a state and an email, all nullable and read from the
 * same-named JSON keys.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.ShareState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Share(
    @Json(name = "token") val token: String?,
    @Json(name = "state") val state: ShareState?,
    @Json(name = "email") val email: String?
)
