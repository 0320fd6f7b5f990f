/*
 * Mirrors the GraphQL enum ClaimPromotionRewardResultContentType; schema lists its declared values
 * and leaves out the UNKNOWN__ fallback.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class ClaimPromotionRewardResultContentType(val rawValue: kotlin.String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "ClaimPromotionRewardResultContentType",
            listOf(
                "SUCCESS",
                "FAILURE"   
            )
        )

        /**
         * Linear search over values(), so "success" in lower case gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ClaimPromotionRewardResultContentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
