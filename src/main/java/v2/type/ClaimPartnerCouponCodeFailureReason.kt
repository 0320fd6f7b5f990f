/*
 * Kotlin form of the GraphQL enum ClaimPartnerCouponCodeFailureReason, whose schema names just one
 * declared value.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class ClaimPartnerCouponCodeFailureReason(val rawValue: kotlin.String) {
    UNKNOWN("UNKNOWN"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "ClaimPartnerCouponCodeFailureReason",
            listOf(
                "UNKNOWN"   
            )
        )

        /**
         * Exact, case-sensitive match: "UNKNOWN" gives UNKNOWN, while any other string gives the
         * fallback UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ClaimPartnerCouponCodeFailureReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
