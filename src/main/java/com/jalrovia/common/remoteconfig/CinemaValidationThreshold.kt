/*
 * Holds an optional distance threshold read from the JSON key androidDistanceThresholdInMetres.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CinemaValidationThreshold(
    @Json(name = "androidDistanceThresholdInMetres")
    val nearThreshold: Double?
)
