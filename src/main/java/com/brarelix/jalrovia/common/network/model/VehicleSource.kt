/*
 * Maps vehicle source strings in JSON, such as "account" or "valet", to enum constants.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class VehicleSource {
    @Json(name = "account")
    ACCOUNT,

    @Json(name = "valet")
    VALET,

    @Json(name = "shared")
    SHARED,

    /**
     * An empty string reads as NONE; other unlisted strings read as UNKNOWN.
     */
    @Json(name = "")
    NONE,

    // Fallback value - do not remove
    UNKNOWN;

    companion object {
        /**
         * JSON null reads as null rather than failing.
         */
        val ADAPTER: JsonAdapter<VehicleSource> =
            EnumJsonAdapter.create(VehicleSource::class.java).withUnknownFallback(UNKNOWN).nullSafe()
    }
}
