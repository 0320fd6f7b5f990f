/*
 * Maps parker type strings in JSON to enum constants through their @Json names.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class ParkerType {
    @Json(name = "casual")
    CASUAL,

    /**
     * JSON "jalrovia_plus" reads as MEMBER, and MEMBER writes back as it.
     */
    @Json(name = "jalrovia_plus")
    MEMBER,

    @Json(name = "mobility")
    MOBILITY,

    @Json(name = "retailer")
    RETAILER,

    @Json(name = "staff")
    STAFF,

    @Json(name = "permanent")
    PERMANENT,

    @Json(name = "permanent_np")
    PERMANENT_NP,

    // Fallback value - do not remove
    UNKNOWN;

    companion object {
        /**
         * Unrecognised strings read as UNKNOWN rather than failing; JSON null reads as null.
         */
        val ADAPTER: JsonAdapter<ParkerType> =
            EnumJsonAdapter.create(ParkerType::class.java).withUnknownFallback(UNKNOWN).nullSafe()
    }
}
