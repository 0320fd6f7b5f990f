/*
 * Maps JSON vehicle types "owned" and "shared" to enum constants.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class VehicleType {
    @Json(name = "owned")
    OWNED,

    @Json(name = "shared")
    SHARED,

    // Fallback value - do not remove
    UNKNOWN;

    companion object {
        /**
         * Any other string, including an empty one, reads as UNKNOWN, and JSON null reads as null.
         */
        val ADAPTER: JsonAdapter<VehicleType> =
            EnumJsonAdapter.create(VehicleType::class.java).withUnknownFallback(UNKNOWN).nullSafe()
    }
}
