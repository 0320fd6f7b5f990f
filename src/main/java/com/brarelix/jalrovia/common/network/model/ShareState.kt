/*
 * Maps JSON share states "invited" and "accepted" to constants, with UNKNOWN for any other string.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class ShareState {
    @Json(name = "invited")
    INVITED,

    @Json(name = "accepted")
    ACCEPTED,

    // Fallback value - do not remove
    UNKNOWN;

    companion object {
        val ADAPTER: JsonAdapter<ShareState> =
            EnumJsonAdapter.create(ShareState::class.java).withUnknownFallback(UNKNOWN).nullSafe()

        /**
         * Upper-cases then matches constant names, so "invited" gives INVITED, but unmatched input
         * throws instead of giving UNKNOWN.
         */
        fun fromString(state: String) = valueOf(state.uppercase())
    }
}
