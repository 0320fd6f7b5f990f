/*
 * MOBILITY is read and written as "Mobility"; the companion adapter turns any unrecognised string
 * into NONE and passes null through as null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(generateAdapter = false)
enum class FreeParkingReason {
    @Json(name = "Mobility") MOBILITY,
    NONE;

    companion object {
        val ADAPTER: JsonAdapter<FreeParkingReason> = EnumJsonAdapter.create(FreeParkingReason::class.java)
            .withUnknownFallback(NONE)
            .nullSafe()
    }
}
