/*
 * Onboarding flow versions, each pairing its wire name with the same string in value;
 * CURRENT_VERSION marks V4_0 as the latest.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.EnumJsonAdapter

@JsonClass(
    generateAdapter = false
)
enum class OnboardingVersion(val value: String) {
    @Json(name = "")
    NONE(""),
    @Json(name = "v1")
    V1_0("v1"),
    @Json(name = "v1.1")
    V1_1("v1.1"),
    @Json(name = "v1.2")
    V1_2("v1.2"),
    @Json(name = "v3.0")
    V3_0("v3.0"),
    @Json(name = "v3.1")
    V3_1("v3.1"),
    @Json(name = "v3.2")
    V3_2("v3.2"),
    @Json(name = "v4.0")
    V4_0("v4.0"),
    UNKNOWN("");

    companion object {
        val CURRENT_VERSION = V4_0

        /**
         * Unmatched strings such as "v2.0" decode to UNKNOWN, and JSON null stays null.
         */
        val ADAPTER: JsonAdapter<OnboardingVersion> = EnumJsonAdapter.create(OnboardingVersion::class.java)
            .withUnknownFallback(UNKNOWN)
            .nullSafe()
    }
}
