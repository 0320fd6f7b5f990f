/*
 * Lists the onboarding versions, and each constant's @Json name matches its value string.
 * CURRENT_VERSION names V3_1 as the latest, and OnboardingPayload sends that value string.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.jalrovia.common.network.adapter.MoshiAdapters

@JsonClass(generateAdapter = false)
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

    UNKNOWN("");

    companion object {
        val CURRENT_VERSION = V3_1

        /**
         * Built by the shared enum adapter helper, which takes UNKNOWN as its argument.
         */
        val ADAPTER = MoshiAdapters.enumMoshiAdapter(UNKNOWN)
    }
}
