/*
 * Represents the GraphQL DayOfTheWeek enum; safeValueOf converts raw strings, and schema lists the
 * seven declared days in the same order as the constants.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class DayOfTheWeek(val rawValue: kotlin.String) {
    MONDAY("MONDAY"),
    TUESDAY("TUESDAY"),
    WEDNESDAY("WEDNESDAY"),
    THURSDAY("THURSDAY"),
    FRIDAY("FRIDAY"),
    SATURDAY("SATURDAY"),
    SUNDAY("SUNDAY"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "DayOfTheWeek",
            listOf(
                "MONDAY",
                "TUESDAY",
                "WEDNESDAY",
                "THURSDAY",
                "FRIDAY",
                "SATURDAY",
                "SUNDAY"   
            )
        )

        /**
         * Matching is case-sensitive, so "Monday" gives UNKNOWN__; the fallback's own raw string
         * also maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): DayOfTheWeek = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
