/*
 * Holds an optional distance threshold read from "androidDistanceThresholdInMetres". It is null
 * when that key is absent.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CinemaValidationThreshold(
    @Json(name = "androidDistanceThresholdInMetres")
    val nearThreshold: Double?
)
