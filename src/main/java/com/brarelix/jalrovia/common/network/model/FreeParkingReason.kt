/*
 * Reasons parking can be free, read from the wire names "Mobility" and "Night Time".
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(
    generateAdapter = false
)
enum class FreeParkingReason {
    @Json(name = "Mobility")
    MOBILITY,

    @Json(name = "Night Time")
    NIGHT_TIME,

    NONE;

    companion object {
        val ADAPTER: JsonAdapter<FreeParkingReason> = EnumJsonAdapter.create(FreeParkingReason::class.java)
            .withUnknownFallback(NONE)
            .nullSafe()
    }
}
