/*
 * Maps valet status strings in JSON to enum constants, telling an empty string apart from an
 * unrecognised one.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class ValetStatus {
    @Json(name = "pending")
    PENDING,

    @Json(name = "checked_in")
    CHECKED_IN,

    @Json(name = "ready")
    READY,

    @Json(name = "checked_out")
    CHECKED_OUT,

    /**
     * An empty JSON string reads as NONE, while unknown non-empty strings fall back to UNKNOWN.
     */
    @Json(name = "")
    NONE,

    // Fallback value - do not remove
    UNKNOWN;

    companion object {
        val ADAPTER: JsonAdapter<ValetStatus> =
            EnumJsonAdapter.create(ValetStatus::class.java).withUnknownFallback(UNKNOWN).nullSafe()
    }
}
