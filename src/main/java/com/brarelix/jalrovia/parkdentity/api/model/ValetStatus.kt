/*
 * Enumerates valet states read from JSON: four named statuses, an empty string read as NONE, and
 * UNKNOWN as the fallback in ADAPTER.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class ValetStatus {
    @Json(name = "pending") PENDING,
    @Json(name = "checked_in") CHECKED_IN,
    @Json(name = "ready") READY,
    @Json(name = "checked_out") CHECKED_OUT,
    /**
     * An empty status string decodes to NONE, not UNKNOWN; isValid still rejects both.
     */
    @Json(name = "") NONE,
    UNKNOWN;

    /**
     * nullSafe turns a JSON null into a null ValetStatus rather than an error, so null stays
     * distinct from NONE.
     */
    companion object {
        // Unrecognised values are read as UNKNOWN
        val ADAPTER: JsonAdapter<ValetStatus> = EnumJsonAdapter.create(ValetStatus::class.java)
            .withUnknownFallback(UNKNOWN)
            .nullSafe()
    }
}
