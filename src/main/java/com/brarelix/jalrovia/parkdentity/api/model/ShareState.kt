/*
 * Enumerates share states read from JSON: "invited" and "accepted" map to their constants, and
 * ADAPTER turns anything else into UNKNOWN.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class ShareState {
    @Json(name = "invited") INVITED,
    @Json(name = "accepted") ACCEPTED,
    UNKNOWN;

    /**
     * nullSafe makes a JSON null read as a null ShareState instead of failing.
     */
    companion object {
        // Unrecognised values are read as UNKNOWN
        val ADAPTER: JsonAdapter<ShareState> = EnumJsonAdapter.create(ShareState::class.java)
            .withUnknownFallback(UNKNOWN)
            .nullSafe()
    }
}
