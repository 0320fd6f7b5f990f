/*
 * Lists parker categories, and each @Json name gives the wire string, for example "permanent_np"
 * for PERMANENT_NP. UNKNOWN is the only constant without a wire name, and it is the value passed
 * to the shared adapter builder.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.jalrovia.common.network.adapter.MoshiAdapters

@JsonClass(generateAdapter = false)
enum class ParkerType {

    /**
     * JSON names are snake_case, for example "jalrovia_plus" maps to JALROVIA_PLUS.
     */
    @Json(name = "casual")
    CASUAL,

    @Json(name = "jalrovia_plus")
    JALROVIA_PLUS,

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

    UNKNOWN;
    companion object {
        /**
         * Built by MoshiAdapters.enumMoshiAdapter with UNKNOWN as its argument, matching the
         * pattern used in OnboardingVersion.
         */
        val ADAPTER = MoshiAdapters.enumMoshiAdapter(UNKNOWN)
    }
}
