/*
 * Holds the GraphQL HourType enum, declaring STANDARD and SPECIAL.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class HourType(val rawValue: kotlin.String) {
    STANDARD("STANDARD"),
    SPECIAL("SPECIAL"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "HourType",
            listOf(
                "STANDARD",
                "SPECIAL"   
            )
        )

        /**
         * Returns UNKNOWN__ for any raw string other than the three constants' own raw values.
         */
        fun safeValueOf(rawValue: kotlin.String): HourType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
