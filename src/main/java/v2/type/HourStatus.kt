/*
 * Mirrors the GraphQL HourStatus enum; schema lists its four declared values, and safeValueOf
 * resolves raw strings.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class HourStatus(val rawValue: kotlin.String) {
    NORMAL("NORMAL"),
    MULTIPLE("MULTIPLE"),
    CLOSED("CLOSED"),
    OVERNIGHT("OVERNIGHT"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "HourStatus",
            listOf(
                "NORMAL",
                "MULTIPLE",
                "CLOSED",
                "OVERNIGHT"   
            )
        )

        /**
         * Unlisted input such as "OPEN" falls back to UNKNOWN__ instead of failing.
         */
        fun safeValueOf(rawValue: kotlin.String): HourStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
