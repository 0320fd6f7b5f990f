/*
 * Represents the GraphQL InstantPromotionResult enum; schema lists WON, LOST, VALIDATION_ERROR and
 * PENDING.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class InstantPromotionResult(val rawValue: kotlin.String) {
    WON("WON"),
    LOST("LOST"),
    /**
     * VALIDATION_ERROR is a value the server declares, separate from the UNKNOWN__ fallback for
     * unlisted strings.
     */
    VALIDATION_ERROR("VALIDATION_ERROR"),
    PENDING("PENDING"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "InstantPromotionResult",
            listOf(
                "WON",
                "LOST",
                "VALIDATION_ERROR",
                "PENDING"   
            )
        )

        fun safeValueOf(rawValue: kotlin.String): InstantPromotionResult = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
