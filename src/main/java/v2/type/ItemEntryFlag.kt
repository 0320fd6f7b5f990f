/*
 * Kotlin side of the GraphQL ItemEntryFlag enum, with the same single value, MEMBEREXCLUSIVE, as
 * HighlightAttributes.
 */
package v2.type

import com.apollographql.apollo3.api.EnumType

enum class ItemEntryFlag(val rawValue: kotlin.String) {
    MEMBEREXCLUSIVE("MEMBEREXCLUSIVE"),
    /**
     * Fallback constant for unknown raw values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val schema: EnumType = EnumType(
            "ItemEntryFlag",
            listOf(
                "MEMBEREXCLUSIVE"   
            )
        )

        /**
         * Only "MEMBEREXCLUSIVE" and "UNKNOWN__" match a constant; every other string gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): ItemEntryFlag = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
