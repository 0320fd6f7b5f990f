/*
 * Carries the GraphQL HighlightAttributes enum, which declares only MEMBEREXCLUSIVE.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class HighlightAttributes(val rawValue: kotlin.String) {
    MEMBEREXCLUSIVE("MEMBEREXCLUSIVE"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "HighlightAttributes",
            listOf(
                "MEMBEREXCLUSIVE"   
            )
        )

        /**
         * Exact string match, so "MEMBER_EXCLUSIVE" or any lower-case spelling gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): HighlightAttributes = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
